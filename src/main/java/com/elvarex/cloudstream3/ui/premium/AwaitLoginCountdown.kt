/*
 * Ticks once a second, writing the whole seconds left until QR expiry into Compose state, and
 * stops on login or when time runs out.
 */
package com.elvarex.cloudstream3.ui.premium

import androidx.compose.runtime.MutableIntState
import com.elvarex.cloudstream3.utils.PremiumState
import kotlinx.coroutines.delay

private suspend fun awaitLoginCountdown(
    state: PremiumState,
    qrExpiresAtMs: Long,
    secondsRemaining: MutableIntState,
    qrNonce: MutableIntState,
) {
    if (state.isLoggedIn) return
    while (!state.isLoggedIn) {
        val remaining =
            ((qrExpiresAtMs - System.currentTimeMillis()) / 1000L).toInt().coerceAtLeast(0)
        secondsRemaining.intValue = remaining
        if (remaining <= 0) {
            // QR code expired: bump the nonce so a fresh code is generated
            qrNonce.intValue = qrNonce.intValue + 1
            return
        }

        delay(1000L)
    }
}
