/*
 * Passes each received search result with the stored activity to AppContextUtils.loadSearchResult;
 * a null activity makes calls do nothing.
 */
package com.elvarex.cloudstream3.ui.livetv

import android.app.Activity
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.utils.AppContextUtils

internal class OpenSearchResultCallback(
    private val activity: Activity?
) : (SearchResponse) -> Unit {
    override fun invoke(it: SearchResponse) {
        activity?.let { a -> AppContextUtils.loadSearchResult(a, it) }
    }
}
