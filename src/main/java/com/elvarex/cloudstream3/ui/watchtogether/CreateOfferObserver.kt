/*
 * Applies a newly created local WebRTC offer as the local description, then publishes it as a
 * webrtc_offer JSON message on the remote peer's MQTT topic.
 */
package com.elvarex.cloudstream3.ui.watchtogether

import org.json.JSONObject
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

class CreateOfferObserver(
    private val pc: PeerConnection,
    private val remotePeerId: String
) : WatchTogetherManager.SimpleSdpObserver() {
    override fun onCreateSuccess(sdp: SessionDescription) {
        pc.setLocalDescription(WatchTogetherManager.SimpleSdpObserver(), sdp)
        val code = WatchTogetherManager.roomState.roomCode
        // With no room code there is no topic, so the offer is set locally but never sent.
        if (code.isBlank()) return
        val msg = JSONObject()
        msg.put("type", "webrtc_offer")
        msg.put("fromPeerId", WatchTogetherManager.roomState.localPeerId)
        msg.put("sdp", sdp.description)
        WatchTogetherManager.mqttClient?.publish(
            WatchTogetherManager.topicPeer(code, remotePeerId),
            msg.toString()
        )
    }
}
