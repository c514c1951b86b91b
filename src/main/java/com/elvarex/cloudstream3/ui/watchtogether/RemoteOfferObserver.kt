/*
 * Answers a remote offer. Once the offer is set as the remote description, an answer is created,
 * set as the local description, and published as a webrtc_answer message on the offering peer's
 * MQTT topic.
 */
package com.elvarex.cloudstream3.ui.watchtogether

import org.json.JSONObject
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

class RemoteOfferObserver(
    private val pc: PeerConnection,
    private val remotePeerId: String
) : WatchTogetherManager.SimpleSdpObserver() {
    override fun onSetSuccess() {
        // An answer can only be created after the remote offer is applied, which is why this runs
        // in onSetSuccess; empty MediaConstraints add no options.
        pc.createAnswer(object : WatchTogetherManager.SimpleSdpObserver() {
            override fun onCreateSuccess(answer: SessionDescription) {
                pc.setLocalDescription(WatchTogetherManager.SimpleSdpObserver(), answer)
                val code = WatchTogetherManager.roomState.roomCode
                // With no room code, the answer is applied locally but not sent.
                if (code.isBlank()) return
                val msg = JSONObject()
                msg.put("type", "webrtc_answer")
                msg.put("fromPeerId", WatchTogetherManager.roomState.localPeerId)
                msg.put("sdp", answer.description)
                WatchTogetherManager.mqttClient?.publish(
                    WatchTogetherManager.topicPeer(code, remotePeerId),
                    msg.toString()
                )
            }
        }, MediaConstraints())
    }
}
