/*
 * Adds one to the reload counter, the same step LiveTvReloadKeyHandler performs.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.runtime.MutableIntState

internal suspend fun bumpReloadNonceOnKey(reloadNonce: MutableIntState) {
    reloadNonce.intValue += 1
}
