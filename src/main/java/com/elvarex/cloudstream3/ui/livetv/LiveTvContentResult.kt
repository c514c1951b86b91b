/*
 * Loads the home-page rows for the selected media tab and returns them as a Result instead of
 * throwing. Live TV gathers India rows, retries once after a pause when every row holds only
 * placeholder entries, and then strips the placeholders. The other tabs look up their providers by
 * candidate names, and games merge rows from every game provider. Failures arrive either as
 * early-returned Result failures or as caught exceptions.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.runtime.MutableState
import com.elvarex.cloudstream3.HomePageList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

suspend fun loadLiveTvContentResult(
    selectedTab: MutableState<MultiMediaTab>,
): Result<List<HomePageList>> {
    return try {
        when (selectedTab.value) {
            MultiMediaTab.LIVE_TV -> {
                // A var because the one-second retry below may replace it. A failed fetch yields
                // an empty list here, and `none` on an empty list is true, so a failure also
                // triggers the retry.
                var indian = fetchIndiaRows()
                // True when no row holds a single playable channel
                val unavailable = (indian.getOrNull() ?: emptyList())
                    .none { page ->
                        page.list.any { item ->
                            val name = item.name.lowercase()
                            !(name.contains("unavailable") || name.contains("jiotv settings"))
                        }
                    }
                // Providers may still be loading: wait a moment and fetch once more
                if (unavailable) {
                    delay(1_000)
                    indian = fetchIndiaRows()
                }
                // Drop placeholder entries, but keep the original rows if nothing would remain
                indian.map { rows ->
                    rows.mapNotNull { row ->
                        val filteredList = row.list.filterNot { item ->
                            val name = item.name.lowercase()
                            name.contains("unavailable") || name.contains("jiotv settings")
                        }
                        // For example, rows A [ch1, "Unavailable"] and B ["JioTV Settings"] come
                        // out as just A [ch1].
                        if (filteredList.isEmpty()) null else row.copy(list = filteredList)
                    }.ifEmpty { rows }
                }
            }

            // The `?: return` inside each branch leaves the whole function with a failure before
            // loadRowsForApi is called.
            MultiMediaTab.DRAMAS ->
                loadRowsForApi(
                    findApiByCandidates(listOf("WatchDrama", "Watch Drama", "HindiDrama"))
                        ?: return Result.failure(IllegalStateException("WatchDrama provider is loading or not installed yet. Tap Refresh in a few seconds.")),
                )

            MultiMediaTab.SMART_TUBE ->
                loadRowsForApi(
                    findApiByCandidates(listOf("SmartTube", "Smart Tube"))
                        ?: return Result.failure(IllegalStateException("SmartTube provider is loading or not installed yet. Tap Refresh in a few seconds.")),
                )

            MultiMediaTab.MUSIC ->
                loadRowsForApi(
                    findApiByCandidates(listOf("SimpMusic", "Simp Music"))
                        ?: return Result.failure(IllegalStateException("SimpMusic provider is loading or not installed yet. Tap Refresh in a few seconds.")),
                )

            MultiMediaTab.GAMES -> {
                val gameApis = findAllGameApis()
                if (gameApis.isEmpty()) {
                    return Result.failure(IllegalStateException("Game providers are loading or not installed yet. Tap Refresh in a few seconds."))
                }
                val combined = AllApiRows(gameApis).load()
                // Game providers with nothing to show leave empty rows, which are dropped.
                Result.success(combined.filter { it.list.isNotEmpty() })
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation still propagates instead of being turned into an
        // ordinary failure by the catch below.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

private suspend fun fetchIndiaRows(): Result<List<HomePageList>> {
    val jioApis = findJioIndiaApis()
    return if (jioApis.isEmpty()) {
        // The fallback is used only when no Jio India providers are found.
        loadRowsForApi(
            findApiByCandidates(
                listOf("JioTV", "Jio TV"),
                listOf("sport"),
            ) ?: return Result.failure(IllegalStateException("JioTV India providers are loading or not installed yet. Tap Refresh in a few seconds.")),
        )
    } else {
        Result.success(
            coroutineScope {
                // Each provider loads concurrently, and awaitAll keeps the results in provider
                // order. If any load throws, coroutineScope cancels the rest and the error reaches
                // the caller's catch.
                jioApis.map { api -> async { IndiaApiRows(api).load() } }
                    .awaitAll()
                    .flatten()
                    .filter { it.list.isNotEmpty() }
            },
        )
    }
}
