/*
 * Keeps one attached player in step with the room, ticking every 700 ms on the main thread. A host
 * broadcasts play state and position. A guest seeks and plays or pauses to follow the host. The
 * three Ref holders keep the host's last-sent state across ticks.
 */
package com.elvarex.cloudstream3.ui.watchtogether

import com.elvarex.cloudstream3.ui.player.CSPlayerEvent
import com.elvarex.cloudstream3.ui.player.IPlayer
import com.elvarex.cloudstream3.ui.player.PlayerEventSource
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.delay

suspend fun attachPlayerLoop(
    player: IPlayer,
    lastSentPlaying: Ref.ObjectRef<Boolean?>,
    lastSentPos: Ref.LongRef,
    lastHeartbeatAt: Ref.LongRef
) {
    // Identity check: attaching a different player ends this loop before its next tick.
    while (WatchTogetherManager.isInRoom() && WatchTogetherManager.attachedPlayer === player) {
        delay(700)
        WatchTogetherManager.mainHandler.post {
            try {
                val pos = player.getPosition() ?: 0L
                val isPlaying = player.getIsPlaying()
                if (WatchTogetherManager.roomState.isHost) {
                    val now = System.currentTimeMillis()
                    // Example: last sent at 10000 and now at 13000 in the same play state sends,
                    // because the jump exceeds 2000; a negative lastSentPos skips this test.
                    val needsSend = (lastSentPlaying.element != isPlaying) ||
                            (lastSentPos.element >= 0 && abs(pos - lastSentPos.element) > 2000) ||
                            (now - lastHeartbeatAt.element >= 2000)
                    if (needsSend) {
                        WatchTogetherManager.sendHostSync(isPlaying, pos)
                        lastSentPlaying.element = isPlaying
                        lastSentPos.element = pos
                        lastHeartbeatAt.element = now
                    }
                } else if (WatchTogetherManager.roomState.isStarted) {
                    val now = System.currentTimeMillis()
                    // Example: host at 60000 reported 1500 ms ago gives expected 61500; a paused
                    // host adds nothing.
                    val dtSinceHost = if (WatchTogetherManager.roomState.hostIsPlaying && WatchTogetherManager.roomState.hostUpdatedAtMs > 0) {
                        (now - WatchTogetherManager.roomState.hostUpdatedAtMs).coerceAtLeast(0)
                    } else 0L
                    val expected = WatchTogetherManager.roomState.hostPositionMs + dtSinceHost

                    // Only seek when diff is large (best‑effort sync).
                    if (abs(pos - expected) > 1400) player.seekTo(expected, PlayerEventSource.Sync)
                    if (WatchTogetherManager.roomState.hostIsPlaying != isPlaying) {
                        player.handleEvent(if (WatchTogetherManager.roomState.hostIsPlaying) CSPlayerEvent.Play else CSPlayerEvent.Pause, PlayerEventSource.Sync)
                    }
                }
            } catch (_: Throwable) {}
        }
    }
}
