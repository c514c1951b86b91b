/*
 * Passes one fixed search result and the activity to AppContextUtils.loadSearchResult; with a null
 * activity, calling it does nothing.
 */
package com.elvarex.cloudstream3.ui.livetv

import android.app.Activity
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.utils.AppContextUtils

internal class OpenSearchResultAction(
    private val activity: Activity?,
    private val item: SearchResponse
) : () -> Unit {
    override fun invoke() {
        activity?.let { AppContextUtils.loadSearchResult(it, item) }
    }
}
