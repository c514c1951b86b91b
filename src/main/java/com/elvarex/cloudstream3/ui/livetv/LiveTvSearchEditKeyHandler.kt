/*
 * Turns on search editing when a confirm key is released, by setting a shared flag and consuming
 * the event.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class LiveTvSearchEditKeyHandler(
    private val isSearchEditing: MutableState<Boolean>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        return when {
            // This handler never sets the flag back to false, and every other event returns false
            // so it passes on.
            event.type == KeyEventType.KeyUp && (event.key == Key.DirectionCenter || event.key == Key.Enter || event.key == Key.NumPadEnter) -> {
                isSearchEditing.value = true
                true
            }

            else -> false
        }
    }
}
