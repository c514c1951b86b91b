/*
 * Fails a join that is still connecting after ten seconds: room state turns to ERROR with a
 * message, and the MQTT client is closed.
 */
package com.elvarex.cloudstream3.ui.watchtogether

import kotlinx.coroutines.delay

suspend fun joinRoomTimeout(cleanCode: String) {
    delay(10_000)
    if (WatchTogetherManager.roomState.status == WatchStatus.CONNECTING) {
        // Only the state change is posted to the main thread; the close below runs at once on the
        // caller's thread.
        WatchTogetherManager.mainHandler.post {
            WatchTogetherManager.roomState = WatchTogetherManager.roomState.copy(
                status = WatchStatus.ERROR,
                errorMessage = "Room $cleanCode not found or Host is offline.",
            )
        }
        WatchTogetherManager.mqttClient?.close()
    }
}
