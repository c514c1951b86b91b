/*
 * Polls the session endpoint every two seconds and passes the tokens to the callback once pairing
 * is authenticated, stopping early if the shared state reports a login.
 */
package com.elvarex.cloudstream3.ui.premium

import com.elvarex.cloudstream3.utils.PremiumState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun pollQrLogin(
    state: PremiumState,
    qrSessionId: String,
    qrPairCode: String,
    onQrIdTokenReceived: (idToken: String, accessToken: String) -> Unit,
) {
    if (state.isLoggedIn) return

    val pollUrl = "https://premium.example/api/tv-session?session=$qrSessionId&code=$qrPairCode"

    if (state.isLoggedIn) return
    delay(2000L)
    // The loop has no attempt limit and ends only on tokens, on login, or on cancellation during a
    // delay.
    while (true) {
        val tokens = withContext(Dispatchers.IO) {
            fetchPremiumTokens(pollUrl)
        }
        if (tokens != null) {
            onQrIdTokenReceived(tokens.first, tokens.second)
            return
        }
        if (state.isLoggedIn) {
            return
        }
        delay(2000L)
    }
}
