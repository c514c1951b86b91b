/*
 * Searches up to sixteen providers concurrently for one query and merges their first-page results
 * in provider order. Each search runs as its own async job in the caller's scope, and a thrown
 * error or timeout yields an empty list instead of failing the whole search.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull

private class DynamicCandidatesSearch(
    private val remainingApis: List<MainAPI>,
    private val cleanQuery: String
) {
    suspend fun invoke(
        scope: CoroutineScope
    ): List<SearchResponse> {
        return remainingApis.take(16)
            .map { api: MainAPI ->
                scope.async {
                    runCatching {
                        // After 6.5 seconds this returns null, which counts as no results from
                        // that provider.
                        withTimeoutOrNull(6_500L) {
                            api.search(cleanQuery, 1)?.items.orEmpty()
                        }.orEmpty()
                    }.getOrDefault(emptyList())
                }
            }
            .awaitAll()
            .flatten()
    }
}
