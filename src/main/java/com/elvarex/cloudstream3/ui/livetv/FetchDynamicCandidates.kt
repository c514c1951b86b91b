/*
 * Searches the first 12 given APIs concurrently in the caller's scope and concatenates their hits
 * in API order, so a failed or slow search adds nothing.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

private suspend fun CoroutineScope.fetchDynamicCandidates(
    remainingApis: List<MainAPI>,
    cleanQuery: String
): List<SearchResponse> {
    return remainingApis.take(12)
        .map { api ->
            async { searchDynamicCandidatesWithTimeout(api, cleanQuery) }
        }
        .awaitAll()
        .flatten()
}
