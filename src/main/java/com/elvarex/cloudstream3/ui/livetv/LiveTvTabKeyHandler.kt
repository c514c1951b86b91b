/*
 * Acts as the key-event counterpart of LiveTvTabClickAction: the same confirm keys select the tab,
 * with the same guard and the same resets of query, submitted query, results and error.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.elvarex.cloudstream3.SearchResponse

// Switches to this tab on key release and clears the search state.
internal class LiveTvTabKeyHandler(
    private val tab: MultiMediaTab,
    private val selectedTab: MutableState<MultiMediaTab>,
    private val searchQuery: MutableState<String>,
    private val activeSearchQuery: MutableState<String>,
    private val searchResults: MutableState<List<SearchResponse>>,
    private val searchError: MutableState<String?>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        return when {
            // Only the release of a confirm key is acted on, and KeyDown and all other keys return
            // false.
            event.type == KeyEventType.KeyUp && (event.key == Key.DirectionCenter || event.key == Key.Enter || event.key == Key.NumPadEnter) -> {
                // The guard keeps a running search intact when the tab is already selected.
                if (selectedTab.value != tab) {
                    selectedTab.value = tab
                    searchQuery.value = ""
                    activeSearchQuery.value = ""
                    searchResults.value = emptyList()
                    searchError.value = null
                }
                // The event is consumed even when the tab was already selected and nothing
                // changed.
                true
            }

            else -> false
        }
    }
}
