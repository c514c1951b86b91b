/*
 * Moves focus to the search input and opens the soft keyboard, but only while search editing is
 * on.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun focusSearchInputIfEditing(
    isSearchEditing: MutableState<Boolean>,
    searchInputFocusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
) {
    if (isSearchEditing.value) {
        // Failures while requesting focus or showing the keyboard are ignored.
        runCatching {
            searchInputFocusRequester.requestFocus()
            // A null keyboard controller skips only the keyboard step, and focus is still
            // requested.
            keyboardController?.show()
        }
    }
}
