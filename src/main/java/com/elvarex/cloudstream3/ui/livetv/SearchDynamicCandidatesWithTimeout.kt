/*
 * Limits one API search to 4,500 ms, and both a timeout's null and any exception caught by
 * runCatching become an empty list.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun searchDynamicCandidatesWithTimeout(
    api: MainAPI,
    cleanQuery: String
): List<SearchResponse> {
    return runCatching {
        withTimeoutOrNull(4_500) { searchDynamicCandidates(api, cleanQuery) } ?: emptyList()
    }.getOrDefault(emptyList())
}
