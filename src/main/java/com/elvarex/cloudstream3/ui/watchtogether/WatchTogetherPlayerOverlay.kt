/*
 * Draws a draggable floating watch-together panel over the player, along with a row of recent
 * emoji reactions, and reads all of its data from WatchTogetherManager. The top-level composable
 * draws nothing unless the manager reports a room. It then shows a header with the role and room
 * code and, while the expanded flag is false, video bubbles and control pills whose taps call
 * manager methods. VideoCallBubble attaches a WebRTC SurfaceViewRenderer to a track as its sink,
 * then detaches and releases it when the track changes or the bubble leaves composition.
 * ControlPill is a clickable label whose background comes from its danger and active flags.
 */
package com.elvarex.cloudstream3.ui.watchtogether

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.math.roundToInt
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

@Composable
fun WatchTogetherPlayerOverlay() {
    // Returning here also skips the remember calls below, so the panel's position and toggle state
    // start fresh each time the room check passes again.
    if (!WatchTogetherManager.isInRoom()) return

    val room = WatchTogetherManager.roomState
    val localTrack = WatchTogetherManager.localVideoTrack
    val remoteTracks = WatchTogetherManager.remoteVideoTracks
    val emojiEvents = WatchTogetherManager.emojiEvents

    // Offsets are in pixels, because the offset lambda builds an IntOffset from them, and they
    // start 24 px from the top-left corner. Only drag deltas change them.
    val offsetX = remember { mutableFloatStateOf(24f) }
    val offsetY = remember { mutableFloatStateOf(24f) }
    // When this is false the bubbles and controls are shown. When it is true only the header row
    // remains.
    val expanded = remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        if (emojiEvents.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Only the last four events appear, in list order. For example, six events show
                // events three to six.
                emojiEvents.takeLast(4).forEach { event ->
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(Color(0xB321080C))
                            .border(1.dp, Color(0x55FF3B47), RoundedCornerShape(20.dp))
                            .padding(horizontal = 10.dp, vertical = 4.dp)
                    ) {
                        Text(
                            text = "${event.emoji} ${event.senderName}",
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }

        // Floating player widget
        Column(
            modifier = Modifier
                .offset {
                    // Reading the float states inside the lambda form of offset defers the read to
                    // layout, so a drag moves the panel without recomposing its content.
                    IntOffset(
                        offsetX.floatValue.roundToInt(),
                        offsetY.floatValue.roundToInt()
                    )
                }
                .pointerInput(Unit) {
                    // The Unit key keeps the same gesture detector running across recompositions.
                    // It always writes into the same remembered state objects.
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        // Deltas are added as floats and rounded only in offset, so small moves
                        // add up. For example, three 0.4 px drags total 1.2, which places the
                        // panel at 1 px.
                        offsetX.floatValue += dragAmount.x
                        offsetY.floatValue += dragAmount.y
                    }
                }
                .clip(RoundedCornerShape(18.dp))
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xD924080D), Color(0xE6110406))
                    )
                )
                .border(1.dp, Color(0x55FF3B47), RoundedCornerShape(18.dp))
                .padding(8.dp)
        ) {
            // Header
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is chosen by whether the local user is host, and both variants include
                // the room code.
                Text(
                    text = if (room.isHost) "HOST • ${room.roomCode}" else "🔒 HOST SYNC • ${room.roomCode}",
                    color = Color(0xFFFF8A90),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                // Tapping the arrow flips the expanded flag. The glyph shows which state is
                // current.
                Text(
                    text = if (expanded.value) "▼" else "▲",
                    modifier = Modifier
                        .clickable { expanded.value = !expanded.value }
                        .padding(horizontal = 4.dp),
                    color = Color.White,
                    fontSize = 11.sp
                )
            }

            if (!expanded.value) {
                Spacer(Modifier.height(6.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The local bubble gets the track only while the camera flag is on; otherwise
                    // it shows the initial placeholder. Passing mirror as true flips the local
                    // preview.
                    VideoCallBubble(
                        name = "You",
                        track = if (WatchTogetherManager.camOn) localTrack else null,
                        mirror = true
                    )
                    // Members whose peerId matches localPeerId are dropped so the local user is
                    // not drawn twice. A peer with camOn but no entry in remoteTracks gets null
                    // and shows the placeholder.
                    room.members
                        .filter { it.peerId != room.localPeerId }
                        .forEach { peer ->
                            VideoCallBubble(
                                name = peer.name,
                                track = if (peer.camOn) remoteTracks[peer.peerId] else null,
                                mirror = false
                            )
                        }
                }

                Spacer(Modifier.height(6.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ControlPill(
                        label = if (WatchTogetherManager.micOn) "🎤" else "🔇",
                        active = WatchTogetherManager.micOn,
                        onClick = { WatchTogetherManager.toggleMic() }
                    )
                    ControlPill(
                        label = if (WatchTogetherManager.camOn) "📹" else "📷",
                        active = WatchTogetherManager.camOn,
                        onClick = { WatchTogetherManager.toggleCam() }
                    )
                    // The manual resync pill is shown only to non-hosts, and it always uses active
                    // styling.
                    if (!room.isHost) {
                        ControlPill(
                            label = "Sync",
                            active = true,
                            onClick = { WatchTogetherManager.requestManualResync() }
                        )
                    }

                    // Each fixed reaction gets its own pill, which sends that emoji string.
                    listOf("❤️", "😂", "🔥").forEach { emoji ->
                        ControlPill(
                            label = emoji,
                            active = false,
                            onClick = { WatchTogetherManager.sendEmoji(emoji) }
                        )
                    }

                    // isDanger takes precedence over active in ControlPill, so this pill is always
                    // the solid danger colour.
                    ControlPill(
                        label = "Leave",
                        active = false,
                        isDanger = true,
                        onClick = { WatchTogetherManager.leaveRoom() }
                    )
                }
            }
        }
    }
}

@Composable
private fun VideoCallBubble(
    name: String,
    track: VideoTrack?,
    mirror: Boolean
) {
    // Without an eglBase there is no context, and the bubble falls back to the placeholder even
    // when a track is present.
    val eglContext = WatchTogetherManager.eglBase?.eglBaseContext
    Box(
        modifier = Modifier
            .size(66.dp, 84.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFF1A070A))
            .border(1.dp, Color(0x66FF3B47), RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) {
        // A renderer is built only when both a track and an EGL context exist.
        if (track != null && eglContext != null) {
            // A new track is a new group: its own renderer is made and added as the track's sink.
            key(track) {
                // This holds the view created by the factory so the dispose block can reach it.
                // Because it sits inside key(track), it starts as null for each new track.
                val rendererRef = remember { mutableStateOf<SurfaceViewRenderer?>(null) }
                AndroidView(
                    modifier = Modifier.fillMaxSize(),
                    factory = { ctx ->
                        SurfaceViewRenderer(ctx).apply {
                            // The renderer is initialised and configured before addSink, so frames
                            // only reach a renderer that is already set up.
                            init(eglContext, null)
                            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                            setMirror(mirror)
                            setEnableHardwareScaler(true)
                            track.addSink(this)
                            rendererRef.value = this
                        }
                    }
                )

                // onDispose runs when the track key changes, the track becomes null, or the bubble
                // leaves composition. The sink is removed before release so the track stops
                // delivering frames to the renderer first, and runCatching swallows any exception
                // from either call.
                DisposableEffect(track) {
                    onDispose {
                        runCatching {
                            rendererRef.value?.let { renderer ->
                                track.removeSink(renderer)
                                renderer.release()
                            }
                        }
                    }
                }
            }
        } else {
            // This placeholder circle shows the first letter of the name. An empty name gives an
            // empty circle.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(Color(0x44E50914)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = name.take(1).uppercase(),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }
        }

        // The name caption is drawn over the bottom edge in every case, on one line with an
        // ellipsis when it is too long.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(Color(0x99000000))
                .padding(horizontal = 4.dp, vertical = 1.dp)
        ) {
            Text(
                text = name,
                color = Color.White,
                fontSize = 9.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
private fun ControlPill(
    label: String,
    active: Boolean,
    isDanger: Boolean = false,
    onClick: () -> Unit
) {
    // The branches are checked in order, so danger wins over active: a pill with both flags set
    // still gets the solid colour. A pill with neither gets the dark translucent background.
    val bg = when {
        isDanger -> Color(0xFFE50914)
        active -> Color(0x66E50914)
        else -> Color(0x4D000000)
    }
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(14.dp))
            .background(bg)
            .border(0.8f.dp, Color(0x44FFFFFF), RoundedCornerShape(14.dp))
            .clickable { onClick() }
            .padding(horizontal = 8.dp, vertical = 5.dp),
        contentAlignment = Alignment.Center
    ) {
        // The label is drawn as given, whether it is an emoji or a word.
        Text(
            text = label,
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
