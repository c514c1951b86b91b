/*
 * Opens a WebSocket that asks for the mqtt subprotocol and sends CONNECT as soon as the socket
 * opens. Only a CONNACK with return code 0 starts the 20-second PINGREQ timer and calls
 * onConnected. Each incoming binary frame is split into MQTT packets. CONNACK decides whether the
 * connection succeeded, PUBLISH payloads reach onMessage as UTF-8 text, and every other packet
 * type is skipped. The closed flag is set by close and cleared by connect, and it silences
 * incoming frames, failure reports and pings once close has been called.
 */
package com.elvarex.cloudstream3.ui.watchtogether

import android.util.Log
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * Minimal MQTT 3.1.1 client that communicates with a broker over WebSocket.
 * Supports only a small subset: CONNECT, SUBSCRIBE (QoS 0), PUBLISH (QoS 0),
 * PINGREQ, and DISCONNECT.
 */
class MqttWsClient(
    private val client: OkHttpClient,
    private val onConnected: () -> Unit,
    private val onMessage: (topic: String, payload: String) -> Unit,
    private val onFailure: (String) -> Unit,
) {
    /**
     * Null before connect and after close; subscribe and publish send nothing while it is null.
     */
    private var ws: WebSocket? = null
    private val TAG = "MqttWsClient"
    /**
     * Starts at 1 because MQTT packet identifiers must be nonzero.
     */
    private val packetIdGen = AtomicInteger(1)
    /**
     * Runs only the keep-alive ping task.
     */
    private val pingExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var pingFuture: ScheduledFuture<*>? = null
    /**
     * Volatile because the caller writes it while OkHttp listener threads and the ping thread read
     * it.
     */
    @Volatile private var closed = false

    fun connect(url: String, clientId: String) {
        closed = false
        val request = Request.Builder()
            .url(url)
            .header("Sec-WebSocket-Protocol", "mqtt")
            .build()

        ws = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // The broker's reply to this CONNECT arrives as a CONNACK, which
                // handleIncomingBytes handles.
                webSocket.send(buildConnectPacket(clientId).toByteString())
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                // A closed client delivers nothing, not even frames still arriving before the socket shuts.
                if (!closed) handleIncomingBytes(bytes.toByteArray())
            }

            // A failure that arrives after close is ignored, so a deliberate shutdown is not
            // reported as an error.
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (!closed) {
                    Log.e(TAG, "MQTT WS failure on $url: ${t.message}")
                    stopPing()
                    onFailure(t.message ?: "Connection failed")
                }
            }

            // A normal close only stops the ping and never calls onFailure.
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                stopPing()
            }
        })
    }

    fun subscribe(topic: String) {
        // Gives 1, 2, 3 and so on; buildSubscribePacket writes only the low 16 bits.
        val packetId = packetIdGen.getAndIncrement()
        ws?.send(buildSubscribePacket(packetId, topic).toByteString())
    }

    fun publish(topic: String, payload: String) {
        val payloadBytes = payload.toByteArray(Charsets.UTF_8)
        ws?.send(buildPublishPacket(topic, payloadBytes).toByteString())
    }

    fun close() {
        closed = true
        stopPing()
        // Sends a DISCONNECT packet (type 14, remaining length 0) before closing the socket;
        // runCatching swallows any exception from the send.
        runCatching { ws?.send(byteArrayOf(0xE0.toByte(), 0x00).toByteString()) } // DISCONNECT
        // 1000 is the WebSocket normal-closure code.
        runCatching { ws?.close(1000, "Closed") }
        ws = null
    }

    private fun startPing() {
        stopPing()
        // The first ping goes out after 20 s and then every 20 s, within the 30-second keep-alive
        // declared in CONNECT.
        pingFuture = pingExecutor.scheduleAtFixedRate({
            if (!closed) {
                runCatching { ws?.send(byteArrayOf(0xC0.toByte(), 0x00).toByteString()) } // PINGREQ
            }
        }, 20, 20, TimeUnit.SECONDS)
    }

    private fun stopPing() {
        // cancel(false) lets a ping that is already running finish.
        pingFuture?.cancel(false)
        pingFuture = null
    }

    /**
     * One frame may hold several packets, so the loop walks them in turn; a truncated header or
     * body makes it return and drops the rest of the frame.
     */
    private fun handleIncomingBytes(data: ByteArray) {
        var i = 0
        while (i < data.size) {
            val header = data[i].toInt() and 0xFF
            // The high nibble is the packet type; the low nibble holds flags, which PUBLISH uses
            // for QoS.
            val packetType = header ushr 4
            i++
            // Decode MQTT variable-length remaining length
            var remainingLength = 0; var multiplier = 1
            // Each byte adds 7 bits, lowest group first, and a set high bit means another byte
            // follows; for example C1 02 gives 65 + 2·128 = 321.
            while (true) {
                if (i >= data.size) return
                val b = data[i++].toInt() and 0xFF
                remainingLength += (b and 0x7F) * multiplier; multiplier *= 128
                if (b and 0x80 == 0) break
            }
            val packetEnd = i + remainingLength
            if (packetEnd > data.size) return

            when (packetType) {
                2 -> { // CONNACK
                    if (remainingLength >= 2) {
                        // The CONNACK body is a flags byte followed by the return code.
                        i++ // skip session-present flags byte
                        val rc = data[i++].toInt() and 0xFF
                        if (rc == 0) { startPing(); onConnected() }
                        else onFailure("MQTT broker rejected connection")
                    } else onFailure("MQTT broker rejected connection")
                }
                3 -> { // PUBLISH: [topicLen][topic][packetId if QoS > 0][payload]
                    if (remainingLength >= 2) {
                        // The topic length is a big-endian 16-bit value.
                        val topicLen = ((data[i++].toInt() and 0xFF) shl 8) or (data[i++].toInt() and 0xFF)
                        if (i + topicLen <= packetEnd) {
                            val topic = String(data, i, topicLen, Charsets.UTF_8)
                            i += topicLen
                            // QoS is taken from bits 1–2 of the fixed header.
                            val qos = (header ushr 1) and 0x3
                            if (qos > 0) i += 2 // skip packet identifier for QoS 1/2 (not used)
                            if (i <= packetEnd) {
                                // The payload runs to the end of the packet and may be empty.
                                val payload = String(data, i, packetEnd - i, Charsets.UTF_8)
                                onMessage(topic, payload)
                            }
                        }
                    }
                }
            }
            // Jumps to the end of the packet whatever the branch read, so unhandled packets such
            // as SUBACK and PINGRESP are skipped.
            i = packetEnd
        }
    }

    private fun buildConnectPacket(clientId: String): ByteArray {
        val body = ByteArrayOutputStream()
        // Writes the protocol name as a length-prefixed string: 00 04 followed by the bytes
        // "MQTT".
        writeUtf8(body, "MQTT")
        body.write(4)   // protocol level MQTT 3.1.1
        body.write(0x02) // connect flags: clean session
        body.write(0)   // keep-alive high byte
        body.write(30)  // keep-alive 30 seconds
        writeUtf8(body, clientId)
        // 0x10 puts CONNECT, type 1, in the high nibble.
        return wrapPacket(0x10, body.toByteArray())
    }

    private fun buildSubscribePacket(packetId: Int, topic: String): ByteArray {
        val body = ByteArrayOutputStream()
        body.write((packetId ushr 8) and 0xFF)
        body.write(packetId and 0xFF)
        writeUtf8(body, topic)
        body.write(0) // QoS 0
        // 0x82 is SUBSCRIBE, type 8, with the flag bits 0010 that MQTT requires for this packet.
        return wrapPacket(0x82, body.toByteArray())
    }

    private fun buildPublishPacket(topic: String, payload: ByteArray): ByteArray {
        val body = ByteArrayOutputStream()
        writeUtf8(body, topic)
        body.write(payload)
        // With flags 0 there is no packet identifier, and the raw payload's length follows from
        // the remaining length.
        return wrapPacket(0x30, body.toByteArray()) // QoS 0
    }

    private fun writeUtf8(out: ByteArrayOutputStream, text: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        // Writes a big-endian 2-byte length prefix before the bytes.
        out.write((bytes.size ushr 8) and 0xFF)
        out.write(bytes.size and 0xFF)
        out.write(bytes)
    }

    private fun wrapPacket(header: Int, body: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(header)
        // Encodes the length 7 bits at a time, lowest group first; for example 321 gives 65|0x80 =
        // C1 and then 02, which the decoder reads back as 321.
        var remaining = body.size
        do {
            var b = remaining % 128
            remaining /= 128
            if (remaining > 0) b = b or 0x80
            out.write(b)
        } while (remaining > 0)
        out.write(body)
        return out.toByteArray()
    }
}
