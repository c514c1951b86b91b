/*
 * Runs a page-1 search for one provider through APIRepository and returns its items, or an empty
 * list for any result that is not a success.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.ui.APIRepository

internal suspend fun searchProvider(api: MainAPI, trimmed: String): List<SearchResponse> {
    val result = APIRepository(api).search(trimmed, 1)
    if (result is Resource.Success) {
        return result.value.items
    }
    return emptyList()
}
