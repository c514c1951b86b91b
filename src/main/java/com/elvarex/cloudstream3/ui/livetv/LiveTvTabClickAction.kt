/*
 * Acts as a click callback that selects one tab and resets the shared search state when the tab
 * changes.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.runtime.MutableState
import com.elvarex.cloudstream3.SearchResponse

internal class LiveTvTabClickAction(
    private val tab: MultiMediaTab,
    private val selectedTab: MutableState<MultiMediaTab>,
    private val searchQuery: MutableState<String>,
    private val activeSearchQuery: MutableState<String>,
    private val searchResults: MutableState<List<SearchResponse>>,
    private val searchError: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // Clicking the tab that is already selected does nothing, so a query and its results
        // survive a repeat click.
        if (selectedTab.value != tab) {
            selectedTab.value = tab
            searchQuery.value = ""
            activeSearchQuery.value = ""
            searchResults.value = emptyList()
            searchError.value = null
        }
    }
}
