/*
 * Increments the shared reload counter by one, for example from 3 to 4.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.runtime.MutableIntState

internal suspend fun bumpReloadNonce(reloadNonce: MutableIntState) {
    reloadNonce.intValue += 1
}
