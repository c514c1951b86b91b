/*
 * Returns the items from page 1 of one API's search for the query, or an empty list when the
 * search returns null.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse

internal suspend fun searchDynamicCandidates(
    api: MainAPI,
    cleanQuery: String
): List<SearchResponse> {
    val search = api.search(cleanQuery, 1) ?: return emptyList()
    return search.items
}
