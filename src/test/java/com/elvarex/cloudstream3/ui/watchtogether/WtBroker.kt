package com.elvarex.cloudstream3.ui.watchtogether

import android.content.Context
import android.os.Looper
import androidx.preference.PreferenceManager
import io.moquette.broker.Server
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import java.util.Properties
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A Moquette broker on loopback with its WebSocket listener, started once; [use] points the app at it. */
object WtBroker {
    val url: String by lazy {
        val ws = ServerSocket(0).use { it.localPort }
        val tcp = ServerSocket(0).use { it.localPort }
        Server().startServer(Properties().apply {
            put("host", "127.0.0.1")
            put("port", "$tcp")
            put("websocket_port", "$ws")
            put("websocket_path", "/mqtt")
            put("allow_anonymous", "true")
            put("persistence_enabled", "false")
            put("telemetry_enabled", "false")
            // With buffered flushes Moquette at times refuses a SUBSCRIBE sent right after its CONNACK.
            put("immediate_buffer_flush", "true")
            put("data_path", Files.createTempDirectory("moquette").toString())
        })
        "ws://127.0.0.1:${relay(ws)}/mqtt"
    }

    /**
     * Moquette counts a connection as open only once its CONNACK's write listener has run, and its
     * event loop may queue that behind the client's next packet: a SUBSCRIBE sent at once on the
     * CONNACK is then refused and the connection dropped. Clients reach the broker through this
     * relay, which hands each connection's CONNACK frame on 50 ms late.
     */
    private fun relay(brokerPort: Int): Int {
        val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            while (true) {
                val client = server.accept()
                val broker = Socket(InetAddress.getLoopbackAddress(), brokerPort)
                pump(client, broker, holdConnack = false)
                pump(broker, client, holdConnack = true)
            }
        }
        return server.localPort
    }

    private fun pump(from: Socket, to: Socket, holdConnack: Boolean) = thread(isDaemon = true) {
        val buf = ByteArray(16384)
        var held = !holdConnack
        runCatching {
            while (true) {
                val n = from.getInputStream().read(buf)
                if (n < 0) break
                // A binary frame of 4 bytes holding CONNACK (0x20, remaining length 2).
                if (!held && (0 until n - 3).any { buf[it] == 0x82.toByte() && buf[it + 1] == 0x04.toByte() && buf[it + 2] == 0x20.toByte() && buf[it + 3] == 0x02.toByte() }) {
                    held = true
                    Thread.sleep(50)
                }
                to.getOutputStream().write(buf, 0, n)
            }
        }
        runCatching { from.close() }
        runCatching { to.close() }
    }

    fun use(context: Context): String =
        url.also { PreferenceManager.getDefaultSharedPreferences(context).edit().putString("watch_together_server_url_v2", it).commit() }
}

/** Runs the main looper (and its clock) until [cond] holds. */
fun awaitMain(ms: Long = 30000, cond: () -> Boolean) {
    val end = System.nanoTime() + ms * 1_000_000
    while (!cond()) {
        check(System.nanoTime() < end) { "condition not met in $ms ms" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** Runs the main looper (and its clock) for [ms]. */
fun runMain(ms: Long) {
    val end = System.nanoTime() + ms * 1_000_000
    while (System.nanoTime() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** Waits until [cond] holds, without running the main looper. */
fun awaitOffMain(ms: Long = 30000, cond: () -> Boolean) {
    val end = System.nanoTime() + ms * 1_000_000
    while (!cond()) {
        check(System.nanoTime() < end) { "condition not met in $ms ms" }
        Thread.sleep(5)
    }
}

/** A second peer: a raw MQTT client through the broker speaking the rooms' JSON. */
class RawPeer(val id: String = "p_raw" + (1000..9999).random()) {
    val got = CopyOnWriteArrayList<JSONObject>()
    val mqtt: MqttWsClient

    init {
        val open = CountDownLatch(1)
        mqtt = MqttWsClient(OkHttpClient(), { open.countDown() }, { _, p -> got += JSONObject(p) }, {})
        mqtt.connect(WtBroker.url, id)
        check(open.await(30, TimeUnit.SECONDS))
    }

    fun sub(vararg topics: String) = topics.forEach { mqtt.subscribe(it) }
    fun send(topic: String, vararg kv: Pair<String, Any>) = mqtt.publish(topic, JSONObject(mapOf(*kv)).toString())
    fun last(type: String) = got.lastOrNull { it.optString("type") == type }

    /** Subscribes to the room as a guest and asks the host to join. */
    fun join(code: String, name: String = "Raw") {
        sub("versestream/wt/$code/broadcast", "versestream/wt/$code/peer/$id")
        Thread.sleep(100)
        send("versestream/wt/$code/to_host", "type" to "join_req", "peerId" to id, "name" to name)
    }
}
