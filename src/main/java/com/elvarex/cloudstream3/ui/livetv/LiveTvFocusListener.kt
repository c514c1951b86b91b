/*
 * Copies the focus flag from every FocusState it receives into a shared Boolean state.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class LiveTvFocusListener(
    private val isFocused: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        isFocused.value = it.isFocused
    }
}
