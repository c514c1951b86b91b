/*
 * In TV mode, a released Back or Escape key ends search editing: the flag is cleared, the soft
 * keyboard hidden and focus requested on the search box.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class TvBackKeyHandler(
    private val isTvMode: Boolean,
    private val keyboardController: SoftwareKeyboardController?,
    private val boxScope: BoxScope,
    private val isSearchEditing: MutableState<Boolean>,
    private val searchBoxFocusRequester: FocusRequester
) : (KeyEvent) -> Boolean {
    override fun invoke(ev: KeyEvent): Boolean {
        // Matching only KeyUp lets the key-down of the same press return false and propagate.
        if (isTvMode && ev.type == KeyEventType.KeyUp && (ev.key == Key.Back || ev.key == Key.Escape)) {
            isSearchEditing.value = false
            keyboardController?.hide()
            // requestFocus can throw when the requester is not attached; runCatching swallows
            // that.
            runCatching { searchBoxFocusRequester.requestFocus() }
            return true
        }
        return false
    }
}
