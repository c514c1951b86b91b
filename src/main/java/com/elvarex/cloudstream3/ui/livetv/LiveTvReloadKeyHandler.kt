/*
 * Acts as a key-event callback that signals a reload by adding one to a shared integer counter
 * from a coroutine in the given scope.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Reloads on release of D-pad center, Enter or numpad Enter.
internal class LiveTvReloadKeyHandler(
    private val scope: CoroutineScope,
    private val reloadNonce: MutableIntState,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        return when {
            // Only KeyUp matches, so KeyDown of the same keys falls to the else branch and stays
            // unconsumed.
            event.type == KeyEventType.KeyUp && (event.key == Key.DirectionCenter || event.key == Key.Enter || event.key == Key.NumPadEnter) -> {
                // The increment is launched in the scope rather than done inline.
                scope.launch { reloadNonce.intValue += 1 }
                true
            }

            else -> false
        }
    }
}
