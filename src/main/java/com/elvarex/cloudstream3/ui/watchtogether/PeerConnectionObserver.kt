/*
 * Watches one WebRTC connection for one remote peer. Each locally gathered ICE candidate is
 * relayed over MQTT to that peer's topic. Each incoming remote track is stored in the manager's
 * per-peer maps, keyed by the remote peer id. All other connection events are ignored.
 */
package com.elvarex.cloudstream3.ui.watchtogether

import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.VideoTrack

class PeerConnectionObserver(private val remotePeerId: String) : PeerConnection.Observer {
    override fun onIceCandidate(candidate: IceCandidate) {
        val code = WatchTogetherManager.roomState.roomCode
        // A blank room code means there is no topic, so the candidate is dropped.
        if (code.isBlank()) return
        val msg = JSONObject()
        msg.put("type", "webrtc_ice")
        msg.put("fromPeerId", WatchTogetherManager.roomState.localPeerId)
        // The candidate is nested as its own object with the three fields an IceCandidate is built
        // from on the receiving side.
        val c = JSONObject()
        c.put("sdpMid", candidate.sdpMid)
        c.put("sdpMLineIndex", candidate.sdpMLineIndex)
        c.put("sdp", candidate.sdp)
        msg.put("candidate", c)
        WatchTogetherManager.mqttClient?.publish(
            WatchTogetherManager.topicPeer(code, remotePeerId),
            msg.toString()
        )
    }

    /**
     * These callbacks do nothing; connection and signaling state changes never update room state
     * here.
     */
    override fun onSignalingChange(newState: PeerConnection.SignalingState) = Unit
    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) = Unit
    override fun onIceConnectionReceivingChange(receiving: Boolean) = Unit
    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) = Unit
    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate?>?) = Unit
    override fun onAddStream(stream: MediaStream?) = Unit
    override fun onRemoveStream(stream: MediaStream?) = Unit
    override fun onDataChannel(channel: DataChannel?) = Unit
    override fun onRenegotiationNeeded() = Unit
    override fun onAddTrack(receiver: RtpReceiver, mediaStreams: Array<out MediaStream>) {
        // Remote video tracks are stored on the main thread; remote audio tracks get a raised volume.
        val t = receiver.track() ?: return
        // A track that is neither video nor audio is ignored.
        if (t is VideoTrack) {
            WatchTogetherManager.mainHandler.post {
                // The video map is written only on the main thread, while the audio map below is
                // written on the callback thread.
                WatchTogetherManager.remoteVideoTracks[remotePeerId] = t
            }
        } else if (t is AudioTrack) {
            // A failure setting the volume is swallowed so the audio track is still stored.
            runCatching {
                t.setVolume(4.5)
            }
            WatchTogetherManager.remoteAudioTracks[remotePeerId] = t
        }
    }
}
