/*
 * Starts one child coroutine per API in the receiver scope, waits for all of them, and joins their
 * results in the order of apisToSearch.
 */
package com.elvarex.cloudstream3.ui.livetv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** Searches all APIs in parallel. Returns combined results. */
internal suspend fun CoroutineScope.searchAllApis(
    apisToSearch: List<com.elvarex.cloudstream3.MainAPI>,
    trimmed: String,
): List<com.elvarex.cloudstream3.SearchResponse> {
    return apisToSearch.map { api ->
        async {
            // searchSingleApi turns errors into empty lists, so a failing API adds nothing instead
            // of failing the whole search.
            searchSingleApi(api, trimmed)
        }
    }.awaitAll().flatten()
}
