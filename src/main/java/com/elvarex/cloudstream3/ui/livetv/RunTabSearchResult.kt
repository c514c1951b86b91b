/*
 * Searches one media tab's providers for a query: single-provider tabs query one name-matched
 * provider, while live TV and games query several providers concurrently and concatenate their
 * results. searchTab turns any captured failure back into a thrown exception, so callers get
 * either the list or the error.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.elvarex.cloudstream3.SearchResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun searchTab(query: String, tab: MultiMediaTab) =
    coroutineScope { runTabSearchResult(query, mutableStateOf(tab)).getOrThrow() }

private suspend fun CoroutineScope.runTabSearchResult(
    trimmed: String,
    multiMediaTab: MutableState<MultiMediaTab>
): Result<List<SearchResponse>> = runCatching {
    when (multiMediaTab.value) {
        MultiMediaTab.LIVE_TV -> {
            // When findJioIndiaApis finds nothing, this falls back to one name-matched provider;
            // listOfNotNull turns a missing match into an empty list, so the check below fails.
            val liveTvApis = findJioIndiaApis().ifEmpty {
                listOfNotNull(findApiByCandidates(listOf("JioTV", "Jio TV"), listOf("sport")))
            }
            check(liveTvApis.isNotEmpty()) { "JioTV India providers are not loaded yet." }
            // Search all live TV providers in parallel and merge their results
            coroutineScope {
                // A null result counts as empty. awaitAll keeps the input order of providers, and
                // one failing search fails the whole tab.
                liveTvApis.map { api -> async { api.search(trimmed).orEmpty() } }
                    .awaitAll()
                    .flatten()
            }
        }
        MultiMediaTab.SMART_TUBE -> {
            val api = findApiByCandidates(listOf("SmartTube", "Smart Tube"))
            checkNotNull(api) { "SmartTube provider is not loaded yet." }
            // A null search result gives an empty list, not an error.
            api.search(trimmed).orEmpty()
        }
        MultiMediaTab.DRAMAS -> {
            val api = findApiByCandidates(listOf("WatchDrama", "Watch Drama", "HindiDrama"))
            checkNotNull(api) { "WatchDrama provider is not loaded yet." }
            api.search(trimmed).orEmpty()
        }
        MultiMediaTab.MUSIC -> {
            val api = findApiByCandidates(listOf("SimpMusic", "Simp Music"))
            checkNotNull(api) { "SimpMusic provider is not loaded yet." }
            api.search(trimmed).orEmpty()
        }
        MultiMediaTab.GAMES -> {
            val gameApis = findAllGameApis()
            check(gameApis.isNotEmpty()) { "Game providers are not loaded yet." }
            // Search all game providers in parallel and merge their results
            coroutineScope {
                gameApis.map { api -> async { api.search(trimmed).orEmpty() } }
                    .awaitAll()
                    .flatten()
            }
        }
    }
}
