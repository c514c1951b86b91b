/*
 * Runs a Watch Together session in which a host and guests (two to four members in total) share a
 * room over an MQTT broker reached by WebSocket, keep movie playback in step, and exchange camera
 * and microphone media over WebRTC peer connections. Room state lives in Compose-observable
 * holders that are written on the main thread. MQTT messages are JSON objects with a "type" field,
 * sent to a per-room host topic, a broadcast topic or a per-peer topic, and handleMqttMessage
 * dispatches them. The host owns the member list and republishes it as room_updated after every
 * change, while guests only send requests. createRoom or joinRoom must come first because they
 * build the WebRTC factory and the broker connection; attachPlayer then starts a once-a-second
 * loop that either publishes the host's position or pulls a guest toward it, and leaveRoom tears
 * everything down.
 */
package com.elvarex.cloudstream3.ui.watchtogether

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.preference.PreferenceManager
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.CommonActivity
import com.elvarex.cloudstream3.TvType
import com.elvarex.cloudstream3.ui.player.CSPlayerEvent
import com.elvarex.cloudstream3.ui.player.IPlayer
import com.elvarex.cloudstream3.ui.player.PlayerEventSource
import com.elvarex.cloudstream3.utils.AppContextUtils
import com.elvarex.cloudstream3.utils.DataStoreHelper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

object WatchTogetherManager {
    private const val TAG = "WatchTogether"
    /**
     * Preference key for a user-chosen broker URL; getServerUrl substitutes DEFAULT_SERVER_URL
     * when the key is missing or blank.
     */
    private const val PREF_SERVER_URL = "watch_together_server_url_v2"

    const val DEFAULT_SERVER_URL = "wss://broker.emqx.io:8084/mqtt"
    /**
     * Tried once, only after the configured broker reports an error, and only when the configured
     * URL is not this same address; see connectMqtt and tryConnectBroker.
     */
    private const val FALLBACK_SERVER_URL = "wss://broker.hivemq.com:8884/mqtt"

    /**
     * Because of the SupervisorJob, a failure in one launched job, such as the join timeout or the
     * sync loop, does not cancel the other jobs in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Compose state writes and all player calls are posted here so they run on the main thread,
     * whatever thread the broker or WebRTC callbacks arrive on.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Shared by every broker connection. A read timeout of zero disables the read timeout, so an
     * idle WebSocket is not dropped while it waits for messages.
     */
    private val wsClient: OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .addInterceptor(com.elvarex.cloudstream3.HostRedirect)
            .build()

    /**
     * The one room state the UI observes. The setter is internal, and code running off the main
     * thread posts its writes through mainHandler.
     */
    private val roomStateHolder = mutableStateOf(WatchRoomState())
    var roomState: WatchRoomState
        get() = roomStateHolder.value
        internal set(value) { roomStateHolder.value = value }

    private val isDialogOpenHolder = mutableStateOf(false)
    var isDialogOpen: Boolean
        get() = isDialogOpenHolder.value
        set(value) { isDialogOpenHolder.value = value }

    /**
     * A digits-only room code taken from a deep link by openDialogWithCode, kept here for the
     * dialog to read.
     */
    private val pendingDeepLinkCodeHolder = mutableStateOf<String?>(null)
    var pendingDeepLinkCode: String?
        get() = pendingDeepLinkCodeHolder.value
        set(value) { pendingDeepLinkCodeHolder.value = value }

    /**
     * Microphone starts on. The flag is also copied into join_req, member entries and the local
     * audio track when that track is created.
     */
    private val micOnHolder = mutableStateOf(true)
    var micOn: Boolean
        get() = micOnHolder.value
        private set(value) { micOnHolder.value = value }

    private val camOnHolder = mutableStateOf(true)
    var camOn: Boolean
        get() = camOnHolder.value
        private set(value) { camOnHolder.value = value }

    /**
     * Level for the movie's own audio, between 0 and 1. Only setMovieAudioVolume changes it; other
     * code only reads it.
     */
    private val movieVolumeHolder = mutableFloatStateOf(0.85f)
    var movieVolume: Float
        get() = movieVolumeHolder.floatValue
        private set(value) { movieVolumeHolder.floatValue = value }

    /**
     * Keyed by remote peer id. Because this is a Compose map, video tiles recompose when peers
     * come and go; it is written only from posted main-thread blocks or the main-thread message
     * handler.
     */
    val remoteVideoTracks = mutableStateMapOf<String, VideoTrack>()
    /**
     * Written from the WebRTC observer callback thread, which is why this is a concurrent map
     * rather than Compose state.
     */
    @Suppress("NewApi")
    internal val remoteAudioTracks = ConcurrentHashMap<String, AudioTrack>()
    /**
     * Created by initWebRtcIfNeeded and shared by the encoder, decoder and capture helper;
     * disposeWebRtc releases it last.
     */
    var eglBase: EglBase? = null
        private set

    private val localVideoTrackHolder = mutableStateOf<VideoTrack?>(null)
    var localVideoTrack: VideoTrack?
        get() = localVideoTrackHolder.value
        private set(value) { localVideoTrackHolder.value = value }

    /**
     * Recent reactions for the overlay. The emoji_reaction handler keeps at most 12 of them.
     */
    val emojiEvents = mutableStateListOf<WatchEmojiEvent>()

    private var peerConnectionFactory: PeerConnectionFactory? = null
    /**
     * One connection per remote peer id, created lazily by getOrCreatePeerConnection and closed on
     * leave, on room_updated pruning or in disposeWebRtc.
     */
    private val peerConnections = ConcurrentHashMap<String, PeerConnection>()

    private var localAudioTrack: AudioTrack? = null
    private var localAudioSource: AudioSource? = null
    private var localVideoSource: VideoSource? = null
    private var videoCapturer: CameraVideoCapturer? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null

    /**
     * syncJob is the playback loop started by attachPlayer; joinTimeoutJob fails a join that gets
     * no reply within 15 s.
     */
    private var syncJob: Job? = null
    private var joinTimeoutJob: Job? = null
    /**
     * Room code for which this guest has already launched the movie, so repeated start_watch or
     * sync_state messages do not open it again.
     */
    private var guestLaunchedForRoom: String? = null
    /**
     * The live broker client. tryConnectBroker drops messages from any client that is no longer
     * this instance.
     */
    internal var mqttClient: MqttWsClient? = null
    private var appContext: Context? = null
    /**
     * When set, this replaces the default launch through AppContextUtils.loadResult; see
     * launchMovieSafely.
     */
    private var onLaunchMovieCallback: ((WatchMovieSelection) -> Unit)? = null

    private var audioDeviceCallback: AudioDeviceCallback? = null

    /**
     * Set by attachPlayer and cleared by detachPlayer or leaveRoom. The manual resync and the
     * guest launch check in sync_state read it.
     */
    internal var attachedPlayer: IPlayer? = null

    /**
     * CONNECTING, ERROR and the default empty state all count as not being in a room.
     */
    fun isInRoom(): Boolean = roomState.status == WatchStatus.LOBBY || roomState.status == WatchStatus.WATCHING
    fun isGuestLocked(): Boolean = isInRoom() && !roomState.isHost

    fun setMovieLaunchHandler(handler: ((WatchMovieSelection) -> Unit)?) {
        onLaunchMovieCallback = handler
    }

    fun getServerUrl(context: Context): String {
        val p = PreferenceManager.getDefaultSharedPreferences(context)
        // A stored value that is blank after trimming yields the default, so a preference holding
        // only spaces still gives a usable URL.
        val s = p.getString(PREF_SERVER_URL, DEFAULT_SERVER_URL)?.trim().orEmpty()
        return s.ifBlank { DEFAULT_SERVER_URL }
    }

    fun saveServerUrl(context: Context, url: String) {
        val p = PreferenceManager.getDefaultSharedPreferences(context)
        val cleanUrl = url.trim()
        // Blank input stores the default rather than an empty value, so getServerUrl and this
        // method agree.
        p.edit().putString(PREF_SERVER_URL, cleanUrl.ifBlank { DEFAULT_SERVER_URL }).apply()
    }

    fun openDialogWithCode(code: String? = null) {
        if (!code.isNullOrBlank()) {
            // Keeps the digits only, then the first six. For example, "12 34-56x7" becomes
            // "123456". A null or blank code leaves any earlier pending code in place.
            pendingDeepLinkCode = code.filter { it.isDigit() }.take(6)
        }
        isDialogOpen = true
    }

    // -------------------- PUBLIC API --------------------

    suspend fun searchMovies(query: String?): List<WatchMovieSelection> = withContext(Dispatchers.IO) {
        // A null query becomes empty, and rankedSearchMovies returns nothing for that.
        rankedSearchMovies(query.orEmpty())
    }

    private suspend fun rankedSearchMovies(query: String): List<WatchMovieSelection> {
        val trimmed = query.trim()
        // Queries shorter than two characters after trimming return at once, without contacting
        // any provider.
        if (trimmed.length < 2) return emptyList()

        // The list is copied while holding the lock on APIHolder.apis, so later iteration is not
        // affected by concurrent edits, and any failure yields no providers. The filter drops the
        // two placeholder providers by name and any provider whose supported types are all NSFW.
        val apis = runCatching { synchronized(APIHolder.apis) { APIHolder.apis.toList() } }.getOrDefault(emptyList())
            .filter { api ->
                api.name != "None" &&
                    api.name != "Random" &&
                    api.supportedTypes.any { type -> type != TvType.NSFW }
            }
        val pinned = runCatching { DataStoreHelper.pinnedProviders.toSet() }.getOrDefault(emptySet())
        val currentHomePage = DataStoreHelper.currentHomePage
        // Pinned providers first, then the current home page provider
        val targetApis = apis
            .sortedByDescending { api ->
                when {
                    // sortedByDescending is stable, so providers with the same rank keep their
                    // original order. Only the first 25 after sorting are queried.
                    api.name in pinned -> 2
                    api.name == currentHomePage -> 1
                    else -> 0
                }
            }
            .take(25)

        // The awaited list keeps targetApis order, and the interleave below relies on that. If
        // provider A returns [a1, a2] and B returns [b1], sorting by rank and then by provider
        // index gives a1, b1, a2, and distinctBy keeps the first item for each URL.
        val results = coroutineScope {
            targetApis.map { api ->
                async {
                    // A provider slower than 6 s yields null, which orEmpty turns into an empty
                    // list, so one slow source does not hold up the combined result.
                    val response = withTimeoutOrNull(6000L) {
                        searchProviderList(api, trimmed)
                    }.orEmpty()
                    // At most four hits per provider. A blank apiName falls back to the provider's
                    // name, and a missing type becomes "Movie".
                    response
                        .take(4)
                        .map { movie ->
                            WatchMovieSelection(
                                title = movie.name,
                                url = movie.url,
                                apiName = movie.apiName.ifBlank { api.name },
                                posterUrl = movie.posterUrl,
                                typeName = movie.type?.name ?: "Movie"
                            )
                        }
                }
            }.awaitAll()
        }

        // Interleave the providers' results round-robin, then drop duplicate urls
        return results
            .flatMapIndexed { index, providerResults ->
                providerResults.mapIndexed { rank, movie -> Triple(index, rank, movie) }
            }
            .sortedWith(compareBy<Triple<Int, Int, WatchMovieSelection>> { it.second }.thenBy { it.first })
            .map { triple -> triple.third }
            .distinctBy { it.url }
    }

    // -------------------- TOPICS --------------------

    private fun topicBase(roomCode: String) = "versestream/wt/$roomCode"
    /**
     * Guests publish join, leave and media requests here, and only the host subscribes.
     */
    private fun topicToHost(roomCode: String) = topicBase(roomCode) + "/to_host"
    /**
     * Every member subscribes. It carries start_watch, sync_state, room_updated, emoji reactions
     * and room_closed.
     */
    private fun topicBroadcast(roomCode: String) = topicBase(roomCode) + "/broadcast"
    /**
     * Each member subscribes to its own peer topic for messages aimed only at it: room_joined,
     * error, and WebRTC offers, answers and ICE candidates.
     */
    internal fun topicPeer(roomCode: String, peerId: String) = topicBase(roomCode) + "/peer/" + peerId

    // -------------------- ROOM LIFECYCLE --------------------

    fun createRoom(context: Context, userName: String, maxMembers: Int, movie: WatchMovieSelection) {
        appContext = context.applicationContext
        initWebRtcIfNeeded(context.applicationContext)
        
        // The range is inclusive, so the code always has exactly six digits, matching the
        // six-digit filter in openDialogWithCode.
        val roomCode = (100000..999999).random().toString()
        // nextInt excludes its upper bound, so the numeric part runs from 100000 to 999998.
        val localPeerId = "p_" + Random.nextInt(100000, 999999)
        // A blank name becomes "Host"; any other name is cut to 24 characters.
        val safeHostName = userName.takeIf { it.isNotBlank() }?.take(24) ?: "Host"

        // The block runs once the broker connection opens. Until then the status is the CONNECTING
        // value that connectMqtt posts.
        connectMqtt(context.applicationContext, localPeerId) {
            mqttClient?.subscribe(topicToHost(roomCode))
            mqttClient?.subscribe(topicBroadcast(roomCode))
            mqttClient?.subscribe(topicPeer(roomCode, localPeerId))

            // The host's own entry carries the current mic and camera flags, and it stays first in
            // the member list.
            val hostMember = WatchRoomMember(localPeerId, safeHostName, true, micOn, camOn)
            mainHandler.post {
                // maxMembers is clamped to 2..4, so a request for 6 gives 4 and a request for 1
                // gives 2.
                roomState = WatchRoomState(
                    status = WatchStatus.LOBBY,
                    roomCode = roomCode,
                    maxMembers = maxMembers.coerceIn(2, 4),
                    localPeerId = localPeerId,
                    isHost = true,
                    movie = movie,
                    members = listOf(hostMember),
                    errorMessage = null
                )
            }
        }
    }

    fun joinRoom(context: Context, userName: String, roomCode: String) {
        appContext = context.applicationContext
        initWebRtcIfNeeded(context.applicationContext)
        
        // Only trimmed, not filtered, so the code typed here must match the host's exactly.
        val cleanCode = roomCode.trim()
        val localPeerId = "p_" + Random.nextInt(100000, 999999)
        val safeGuestName = userName.takeIf { it.isNotBlank() }?.take(24) ?: "Friend"

        // Set before connecting, so room_joined is read with the guest's own id.
        roomState = WatchRoomState(
            status = WatchStatus.CONNECTING,
            roomCode = cleanCode,
            localPeerId = localPeerId,
            isHost = false
        )
        // A guest subscribes to broadcast and its own peer topic but not to_host, so it never sees
        // other guests' requests.
        connectMqtt(context.applicationContext, localPeerId) {
            mqttClient?.subscribe(topicBroadcast(cleanCode))
            mqttClient?.subscribe(topicPeer(cleanCode, localPeerId))

            val joinReq = JSONObject().apply {
                put("type", "join_req")
                put("peerId", localPeerId)
                put("name", safeGuestName)
                put("micOn", micOn)
                put("camOn", camOn)
            }
            // The host replies on this guest's peer topic with either room_joined or error.
            mqttClient?.publish(topicToHost(cleanCode), joinReq.toString())
            // Cancels a timer left over from an earlier join attempt so it cannot fail this one.
            joinTimeoutJob?.cancel()
            // After 15 s without a reply the join is marked failed and the connection closed. The
            // room_joined and error handlers cancel this job first.
            joinTimeoutJob = scope.launch {
                delay(15_000L)
                mainHandler.post {
                    // A reply that moved the status past CONNECTING, or a different room code now
                    // in state, leaves the state alone.
                    if (roomState.status == WatchStatus.CONNECTING && roomState.roomCode == cleanCode) {
                        roomState = roomState.copy(
                            status = WatchStatus.ERROR,
                            errorMessage = "Host not found or connection timed out."
                        )
                        mqttClient?.close()
                    }
                }
            }
        }
    }

    /**
     * Only the host with a chosen movie can start; otherwise the call does nothing.
     */
    fun startWatch() {
        val movie = roomState.movie ?: return
        if (!roomState.isHost) return

        // The snapshot is built synchronously, so the same values are posted locally and
        // serialized into start_watch for the guests.
        val updated = roomState.copy(
            status = WatchStatus.WATCHING,
            isStarted = true,
            hostIsPlaying = true,
            hostPositionMs = 0L,
            hostUpdatedAtMs = System.currentTimeMillis()
        )
        mainHandler.post {
            roomState = updated
            isDialogOpen = false
        }

        val startWatchMsg = JSONObject().apply {
            put("type", "start_watch")
            put("room", serializeRoom(updated))
        }
        mqttClient?.publish(topicBroadcast(updated.roomCode), startWatchMsg.toString())

        // Posts run in order on the main looper, so the state change and the dialog close happen
        // before this delayed launch.
        mainHandler.postDelayed({
            launchMovieSafely(movie)
        }, 180L)
    }

    fun toggleMic() {
        micOn = !micOn
        // The flag flips even when no track exists yet, and initWebRtcIfNeeded later creates the
        // track with this value.
        runCatching { localAudioTrack?.setEnabled(micOn) }
        sendMediaToggle()
    }

    fun toggleCam() {
        camOn = !camOn
        // As with the mic, the flag flips even without a track, and the video track is created
        // with camOn as its initial enabled state.
        runCatching { localVideoTrack?.setEnabled(camOn) }
        sendMediaToggle()
    }

    fun setMovieAudioVolume(volume: Float) {
        // Out-of-range input is clamped, so 1.4 becomes 1 and -0.2 becomes 0.
        movieVolume = volume.coerceIn(0f, 1f)
    }

    fun sendEmoji(emoji: String) {
        // Nothing is sent when there is no room code.
        val code = roomState.roomCode.takeIf { it.isNotBlank() } ?: return
        val localMember = roomState.members.firstOrNull { it.peerId == roomState.localPeerId }
        
        val emojiMsg = JSONObject().apply {
            put("type", "emoji_reaction")
            put("peerId", roomState.localPeerId)
            // The sender's name comes from its own member entry, or "Viewer" if this peer is not
            // in the list yet.
            put("name", localMember?.name ?: "Viewer")
            put("emoji", emoji)
        }
        mqttClient?.publish(topicBroadcast(code), emojiMsg.toString())
    }

    fun sendHostSync(isPlaying: Boolean, positionMs: Long) {
        // Guests and callers outside a room are ignored. Unlike the loop in attachPlayer, this
        // method does not update the host's local roomState.
        if (!roomState.isHost || !isInRoom()) return
        val syncMsg = JSONObject().apply {
            put("type", "sync_state")
            put("isPlaying", isPlaying)
            put("positionMs", positionMs)
        }
        mqttClient?.publish(topicBroadcast(roomState.roomCode), syncMsg.toString())
    }

    fun requestManualResync() {
        val player = attachedPlayer ?: return
        if (roomState.isHost) return

        // The host's last reported position is extrapolated by the time since it arrived. If
        // 60,000 ms was reported 2,500 ms ago while playing, the target is 62,500 ms; when the
        // host is paused, elapsed is 0 and the target stays at 60,000 ms.
        val elapsed = if (roomState.hostIsPlaying && roomState.hostUpdatedAtMs > 0L) {
            (System.currentTimeMillis() - roomState.hostUpdatedAtMs).coerceAtLeast(0L)
        } else {
            0L
        }
        val targetPos = roomState.hostPositionMs + elapsed

        mainHandler.post {
            runCatching {
                player.seekTo(targetPos, PlayerEventSource.Sync)
                if (roomState.hostIsPlaying) {
                    player.handleEvent(CSPlayerEvent.Play, PlayerEventSource.Sync)
                } else {
                    player.handleEvent(CSPlayerEvent.Pause, PlayerEventSource.Sync)
                }
            }
        }
    }

    fun attachPlayer(player: IPlayer?) {
        attachedPlayer = player
        // The previous loop is cancelled before the null check, so attaching null stops syncing.
        syncJob?.cancel()
        if (player == null || !isInRoom()) return
        // Switches the device to voice-call audio routing for the WebRTC voices once a player is
        // watching inside a room.
        configureCommunicationAudio(true)

        // A host whose player appears before startWatch was called starts the room here in the
        // same way, except that it does not launch the movie again.
        if (roomState.isHost && !roomState.isStarted && roomState.movie != null) {
            val updated = roomState.copy(
                status = WatchStatus.WATCHING,
                isStarted = true,
                hostIsPlaying = true,
                hostPositionMs = 0L,
                hostUpdatedAtMs = System.currentTimeMillis()
            )
            mainHandler.post {
                roomState = updated
                isDialogOpen = false
            }
            val startWatchMsg = JSONObject().apply {
                put("type", "start_watch")
                put("room", serializeRoom(updated))
            }
            mqttClient?.publish(topicBroadcast(updated.roomCode), startWatchMsg.toString())
        }

        // These locals belong to this call's loop. lastPlaying starts as null and lastPositionMs
        // as -1, so the first iteration always publishes.
        var lastPlaying: Boolean? = null
        var lastPositionMs = -1L
        var lastHeartbeatAtMs = 0L

        // On the main thread: ExoPlayer may be read and sought only on its own thread.
        syncJob = scope.launch(Dispatchers.Main) {
            // The loop ends when it is cancelled or when the status leaves LOBBY and WATCHING, for
            // example after leaveRoom resets the state.
            while (isActive && isInRoom()) {
                // A player that throws is read as paused at position 0 for this round.
                val isPlaying = runCatching { player.getIsPlaying() }.getOrNull() ?: false
                val currentPos = runCatching { player.getPosition() }.getOrNull() ?: 0L

                if (roomState.isHost) {
                    val changedState = isPlaying != lastPlaying
                    // A jump of more than 1.2 s, such as a seek from 10,000 to 40,000 ms, counts
                    // as a move. With the 1 s delay below, the heartbeat condition is usually
                    // already met, so in practice the host publishes about once per second.
                    val movedBig = kotlin.math.abs(currentPos - lastPositionMs) > 1_200L
                    val heartbeatDue = System.currentTimeMillis() - lastHeartbeatAtMs >= 1_000L

                    if (changedState || movedBig || heartbeatDue) {
                        lastPlaying = isPlaying
                        lastPositionMs = currentPos
                        lastHeartbeatAtMs = System.currentTimeMillis()

                        val syncMsg = JSONObject().apply {
                            put("type", "sync_state")
                            put("isPlaying", isPlaying)
                            put("positionMs", currentPos)
                        }
                        mqttClient?.publish(topicBroadcast(roomState.roomCode), syncMsg.toString())
                        
                        // Updates the host's own copy too, so the UI and any later room_updated
                        // message carry the latest position.
                        mainHandler.post { roomState = roomState.copy(hostIsPlaying = isPlaying, hostPositionMs = currentPos, hostUpdatedAtMs = System.currentTimeMillis()) }
                    }
                } else {
                    // The guest works out where the host should be now. If the host reported
                    // 30,000 ms two seconds ago while playing, the target is 32,000 ms; at 33,600
                    // ms the drift of 1,600 exceeds 1,500 and triggers a seek, while at 33,400 ms
                    // only play or pause is aligned.
                    val elapsed = if (roomState.hostIsPlaying && roomState.hostUpdatedAtMs > 0L) {
                        (System.currentTimeMillis() - roomState.hostUpdatedAtMs).coerceAtLeast(0L)
                    } else {
                        0L
                    }
                    val targetPos = roomState.hostPositionMs + elapsed
                    val drift = kotlin.math.abs(currentPos - targetPos)
                    if (drift > 1_500L) {
                        // Player calls are wrapped in runCatching so a player exception does not
                        // escape the posted block.
                        mainHandler.post {
                            runCatching {
                                player.seekTo(targetPos, PlayerEventSource.Sync)
                                if (roomState.hostIsPlaying) {
                                    player.handleEvent(CSPlayerEvent.Play, PlayerEventSource.Sync)
                                } else {
                                    player.handleEvent(CSPlayerEvent.Pause, PlayerEventSource.Sync)
                                }
                            }
                        }
                    } else if (roomState.hostIsPlaying && !isPlaying) {
                        mainHandler.post { runCatching { player.handleEvent(CSPlayerEvent.Play, PlayerEventSource.Sync) } }
                    } else if (!roomState.hostIsPlaying && isPlaying) {
                        mainHandler.post { runCatching { player.handleEvent(CSPlayerEvent.Pause, PlayerEventSource.Sync) } }
                    }
                }
                delay(1_000L)
            }
        }
    }

    fun detachPlayer(player: IPlayer?) {
        // The identity check keeps a late detach from an old screen from stopping a newer player's
        // sync.
        if (attachedPlayer === player) {
            attachedPlayer = null
            syncJob?.cancel()
            syncJob = null
        }
    }

    fun leaveRoom() {
        joinTimeoutJob?.cancel()
        syncJob?.cancel()
        syncJob = null
        attachedPlayer = null

        // Read before the reset below, which clears both values.
        val code = roomState.roomCode
        val localPeerId = roomState.localPeerId

        // The host tells everyone the room is closed, while a guest asks the host to drop it from
        // the member list.
        if (code.isNotBlank() && localPeerId.isNotBlank()) {
            if (roomState.isHost) {
                val closeMsg = JSONObject().apply {
                    put("type", "room_closed")
                    put("message", "Host ended the Watch Together room.")
                }
                mqttClient?.publish(topicBroadcast(code), closeMsg.toString())
            } else {
                val leaveMsg = JSONObject().apply {
                    put("type", "leave_req")
                    put("peerId", localPeerId)
                }
                mqttClient?.publish(topicToHost(code), leaveMsg.toString())
            }
        }

        // The client is closed after the farewell publish, and mqttClient is nulled so that queued
        // messages from it are dropped by the identity check in tryConnectBroker.
        mqttClient?.close()
        mqttClient = null
        disposeWebRtc()
        configureCommunicationAudio(false)
        // The reset is posted. Clearing guestLaunchedForRoom lets a later join of the same code
        // launch the movie again.
        mainHandler.post {
            roomState = WatchRoomState()
            emojiEvents.clear()
            guestLaunchedForRoom = null
        }
    }

    private fun sendMediaToggle() {
        val code = roomState.roomCode
        val localPeerId = roomState.localPeerId
        // Outside a room, a toggle only changes the local flags and track.
        if (!isInRoom() || code.isBlank()) return

        // The host edits its own entry and broadcasts the room. A guest asks the host with
        // media_toggle, and the host's room_updated then carries the change to everyone, this
        // guest included.
        if (roomState.isHost) {
            val members = roomState.members.map {
                if (it.peerId == localPeerId) it.copy(micOn = micOn, camOn = camOn) else it
            }
            val updated = roomState.copy(members = members)
            mainHandler.post { roomState = updated }
            
            val updateMsg = JSONObject().apply {
                put("type", "room_updated")
                put("room", serializeRoom(updated))
            }
            mqttClient?.publish(topicBroadcast(code), updateMsg.toString())
        } else {
            val toggleMsg = JSONObject().apply {
                put("type", "media_toggle")
                put("peerId", localPeerId)
                put("micOn", micOn)
                put("camOn", camOn)
            }
            mqttClient?.publish(topicToHost(code), toggleMsg.toString())
        }
    }

    // -------------------- MQTT --------------------

    private fun connectMqtt(context: Context, clientId: String, onOpen: () -> Unit) {
        // Drops the previous connection before a new room starts, and marks the state CONNECTING
        // with no error.
        mqttClient?.close()
        mainHandler.post {
            roomState = roomState.copy(status = WatchStatus.CONNECTING, errorMessage = null)
        }
        
        val primaryUrl = getServerUrl(context)
        // Only fall back when the configured broker is not already the fallback one
        tryConnectBroker(primaryUrl, clientId, primaryUrl != FALLBACK_SERVER_URL, onOpen)
    }

    private fun tryConnectBroker(url: String, clientId: String, allowFallback: Boolean, onOpen: () -> Unit) {
        // lateinit lets the message callback refer to the very client it belongs to, so mqttClient
        // === client can tell a current client from a replaced one.
        lateinit var client: MqttWsClient
        client = MqttWsClient(
            wsClient,
            { onOpen() },
            // Handled on the main thread, so each handler reads and writes roomState in one step; a
            // message of a client closed or replaced since (e.g. by leaveRoom) is dropped.
            { _, text -> mainHandler.post { if (mqttClient === client) handleMqttMessage(text) } },
            { err ->
                if (allowFallback) {
                    Log.w(TAG, "Primary broker failed ($err), trying fallback $FALLBACK_SERVER_URL")
                    tryConnectBroker(FALLBACK_SERVER_URL, clientId, false, onOpen)
                } else {
                    mainHandler.post {
                        roomState = roomState.copy(status = WatchStatus.ERROR, errorMessage = "Connection error: $err")
                    }
                }
            }
        )
        mqttClient = client
        client.connect(url, clientId)
    }

    private fun handleMqttMessage(text: String) {
        // Text that is not JSON is ignored, and unknown types fall through the when without
        // effect.
        val msg = runCatching { JSONObject(text) }.getOrNull() ?: return
        val type = msg.optString("type")
        // Read before any handler changes the state, so replies go to the room the message arrived
        // in.
        val currentRoomCode = roomState.roomCode

        when (type) {
            "join_req" -> {
                // join_req is handled only by the host.
                if (!roomState.isHost) return
                val guestId = msg.optString("peerId")
                val guestName = msg.optString("name", "Friend")
                val guestMic = msg.optBoolean("micOn", true)
                val guestCam = msg.optBoolean("camOn", true)

                // Requests without an id, or carrying the host's own id, are ignored.
                if (guestId.isBlank() || guestId == roomState.localPeerId) return

                val currentMembers = roomState.members
                // With maxMembers 3 and three members listed, a new id is refused on its peer
                // topic. An id already in the list is let back in and its entry replaced.
                if (currentMembers.size >= roomState.maxMembers && currentMembers.none { it.peerId == guestId }) {
                    val errMsg = JSONObject().apply {
                        put("type", "error")
                        put("message", "Room is full (max ${roomState.maxMembers} people).")
                    }
                    mqttClient?.publish(topicPeer(currentRoomCode, guestId), errMsg.toString())
                    return
                }

                // Any old entry for the same id is removed and the guest is appended at the end.
                val newMemberList = currentMembers.filterNot { it.peerId == guestId } + WatchRoomMember(guestId, guestName, false, guestMic, guestCam)
                val updated = roomState.copy(members = newMemberList)
                // Written directly because this handler already runs on the main thread.
                roomState = updated

                val joinedRoomMsg = JSONObject().apply {
                    put("type", "room_joined")
                    put("room", serializeRoom(updated))
                }
                // The joining guest gets the full room privately; everyone gets room_updated so
                // their member lists match.
                mqttClient?.publish(topicPeer(currentRoomCode, guestId), joinedRoomMsg.toString())

                val updatedBroadcast = JSONObject().apply {
                    put("type", "room_updated")
                    put("room", serializeRoom(updated))
                }
                mqttClient?.publish(topicBroadcast(currentRoomCode), updatedBroadcast.toString())
            }

            "room_joined" -> {
                joinTimeoutJob?.cancel()
                val roomObj = msg.optJSONObject("room") ?: return
                // Parsed with this guest's own id, so isHost comes out false unless the room names
                // this peer as host.
                val parsed = parseRoom(roomObj, roomState.localPeerId)
                mainHandler.post { roomState = parsed }
                
                // The newcomer sends an offer to every other member, the host included; those
                // members answer in the webrtc_offer branch.
                parsed.members.filter { it.peerId != roomState.localPeerId }.forEach { member ->
                    createOfferForPeer(member.peerId)
                }

                // A guest joining a room that has already started opens the movie right away
                // instead of waiting for start_watch.
                if (parsed.isStarted && parsed.movie != null) {
                    mainHandler.post {
                        isDialogOpen = false
                        guestLaunchedForRoom = parsed.roomCode
                        launchMovieSafely(parsed.movie)
                    }
                }
            }

            "room_updated" -> {
                // The host ignores room_updated, including its own broadcasts.
                if (roomState.isHost) return
                val roomObj = msg.optJSONObject("room") ?: return
                val parsed = parseRoom(roomObj, roomState.localPeerId)
                
                // Connections to peers no longer listed are closed, and their video tiles removed.
                val currentPeerIds = parsed.members.map { it.peerId }.toSet()
                val staleIds = peerConnections.keys.filterNot { it in currentPeerIds }
                staleIds.forEach { id ->
                    peerConnections.remove(id)?.close()
                    mainHandler.post { remoteVideoTracks.remove(id) }
                }

                // The whole state is replaced, and parseRoom restamps hostUpdatedAtMs with this
                // device's clock.
                mainHandler.post { roomState = parsed }
            }

            "sync_state" -> {
                if (roomState.isHost) return
                // Missing fields default to playing at position 0.
                val isPlaying = msg.optBoolean("isPlaying", true)
                val sharedPos = msg.optLong("positionMs", 0L)
                mainHandler.post {
                    // The receipt time becomes hostUpdatedAtMs, which the guest loop uses to
                    // extrapolate. Once guestLaunchedForRoom matches this room, no further launch
                    // happens even without a player attached, until leaveRoom clears it.
                    val wasStarted = roomState.isStarted
                    roomState = roomState.copy(
                        status = WatchStatus.WATCHING,
                        isStarted = true,
                        hostIsPlaying = isPlaying,
                        hostPositionMs = sharedPos,
                        hostUpdatedAtMs = System.currentTimeMillis()
                    )
                    // Launch the movie only once per room
                    if ((!wasStarted || attachedPlayer == null) && guestLaunchedForRoom != roomState.roomCode) {
                        val movie = roomState.movie
                        if (movie != null) {
                            guestLaunchedForRoom = roomState.roomCode
                            isDialogOpen = false
                            mainHandler.postDelayed({ launchMovieSafely(movie) }, 150)
                        }
                    }
                }
            }

            "start_watch" -> {
                if (roomState.isHost) return
                val roomObj = msg.optJSONObject("room") ?: return
                // Position fields are forced to playing from 0, whatever the room payload carries.
                val parsed = parseRoom(roomObj, roomState.localPeerId).copy(
                    status = WatchStatus.WATCHING,
                    isStarted = true,
                    hostIsPlaying = true,
                    hostPositionMs = 0L,
                    hostUpdatedAtMs = System.currentTimeMillis()
                )
                mainHandler.post {
                    roomState = parsed
                    isDialogOpen = false
                    val movie = roomState.movie
                    // Launch the movie only once per room
                    if (movie != null && guestLaunchedForRoom != roomState.roomCode) {
                        guestLaunchedForRoom = roomState.roomCode
                        // The same 150 ms delay as in sync_state lets the posted state settle
                        // before the movie screen opens.
                        mainHandler.postDelayed({ launchMovieSafely(movie) }, 150)
                    }
                }
            }

            "media_toggle" -> {
                // Only the host applies toggles. An unknown peer id changes no entry but still
                // triggers a room_updated broadcast.
                if (!roomState.isHost) return
                val peerId = msg.optString("peerId")
                val newMic = msg.optBoolean("micOn", true)
                val newCam = msg.optBoolean("camOn", true)

                val newMembers = roomState.members.map {
                    if (it.peerId == peerId) it.copy(micOn = newMic, camOn = newCam) else it
                }
                val updated = roomState.copy(members = newMembers)
                roomState = updated

                val syncMsg = JSONObject().apply {
                    put("type", "room_updated")
                    put("room", serializeRoom(updated))
                }
                mqttClient?.publish(topicBroadcast(currentRoomCode), syncMsg.toString())
            }

            "leave_req" -> {
                if (!roomState.isHost) return
                val leaverId = msg.optString("peerId")
                // The leaver's video tile and connection go away on the host. Guests prune theirs
                // when the room_updated below arrives.
                val newMembers = roomState.members.filterNot { it.peerId == leaverId }
                val updated = roomState.copy(members = newMembers)
                roomState = updated
                remoteVideoTracks.remove(leaverId)
                peerConnections.remove(leaverId)?.close()

                val syncMsg = JSONObject().apply {
                    put("type", "room_updated")
                    put("room", serializeRoom(updated))
                }
                mqttClient?.publish(topicBroadcast(currentRoomCode), syncMsg.toString())
            }

            "room_closed" -> {
                if (roomState.isHost) return
                val closeReason = msg.optString("message", "Host ended the room.")
                // leaveRoom queues a reset of the state, and the ERROR state posted next runs
                // after it, so the close reason is what remains shown.
                leaveRoom()
                mainHandler.post {
                    roomState = WatchRoomState(status = WatchStatus.ERROR, errorMessage = closeReason)
                }
            }

            "error" -> {
                // Only a host sends this, on a guest's peer topic, for example when the room is
                // full.
                joinTimeoutJob?.cancel()
                val err = msg.optString("message", "Unknown error")
                mainHandler.post {
                    roomState = roomState.copy(status = WatchStatus.ERROR, errorMessage = err)
                }
                // A refused guest is not in the room: its connection closes, as on the join timeout.
                mqttClient?.close()
            }

            "webrtc_offer" -> {
                val fromId = msg.optString("fromPeerId")
                val offerSdp = msg.optString("sdp")
                // Offers without a sender or SDP are ignored. A valid offer creates the connection
                // on demand.
                if (fromId.isNotBlank() && offerSdp.isNotBlank()) {
                    handleRemoteOffer(fromId, offerSdp)
                }
            }

            "webrtc_answer" -> {
                val fromId = msg.optString("fromPeerId")
                val answerSdp = msg.optString("sdp")
                if (fromId.isNotBlank() && answerSdp.isNotBlank()) {
                    // Answers apply only to an existing connection, that is, one this peer offered
                    // on; unknown senders are ignored.
                    peerConnections[fromId]?.setRemoteDescription(SimpleSdpObserver(), SessionDescription(SessionDescription.Type.ANSWER, answerSdp))
                }
            }

            "webrtc_ice" -> {
                val fromId = msg.optString("fromPeerId")
                // A missing sdpMLineIndex reads as 0, and candidates for a peer without a
                // connection are dropped.
                val candObj = msg.optJSONObject("candidate") ?: return
                val sdpMid = candObj.optString("sdpMid")
                val sdpMLineIndex = candObj.optInt("sdpMLineIndex")
                val sdpCandidate = candObj.optString("sdp")
                
                val iceCand = IceCandidate(sdpMid, sdpMLineIndex, sdpCandidate)
                peerConnections[fromId]?.addIceCandidate(iceCand)
            }

            "emoji_reaction" -> {
                val name = msg.optString("name", "Friend")
                val emoji = msg.optString("emoji", "\u2764\ufe0f")
                mainHandler.post {
                    emojiEvents.add(WatchEmojiEvent(senderName = name, emoji = emoji))
                    // Only the newest 12 reactions are kept, and the oldest is removed first.
                    if (emojiEvents.size > 12) emojiEvents.removeAt(0)
                }
            }
        }
    }

    // -------------------- SERIALIZE / PARSE --------------------

    private fun serializeRoom(state: WatchRoomState): JSONObject {
        val membersJson = JSONArray()
        state.members.forEach { member ->
            val mJson = JSONObject().apply {
                put("peerId", member.peerId)
                put("name", member.name)
                put("isHost", member.isHost)
                put("micOn", member.micOn)
                put("camOn", member.camOn)
            }
            membersJson.put(mJson)
        }

        return JSONObject().apply {
            put("code", state.roomCode)
            put("maxMembers", state.maxMembers)
            // hostId is taken from the first member flagged as host, or is empty if there is none;
            // parseRoom compares it with the local id to set isHost.
            put("hostId", state.members.firstOrNull { it.isHost }?.peerId ?: "")
            put("isStarted", state.isStarted)
            // On the wire the keys "isPlaying" and "positionMs" carry hostIsPlaying and
            // hostPositionMs. hostUpdatedAtMs is not sent, because receivers stamp their own
            // clock.
            put("isPlaying", state.hostIsPlaying)
            put("positionMs", state.hostPositionMs)
            put("members", membersJson)
            
            state.movie?.let { movie ->
                put("movie", JSONObject().apply {
                    put("title", movie.title)
                    put("url", movie.url)
                    put("apiName", movie.apiName)
                    // A null poster is sent as an empty string, and parseRoom turns a blank value
                    // back into null.
                    put("posterUrl", movie.posterUrl ?: "")
                    put("typeName", movie.typeName)
                })
            }
        }
    }

    private fun parseRoom(roomJson: JSONObject, localPeerId: String): WatchRoomState {
        val code = roomJson.optString("code")
        // Missing fields fall back to defaults: 4 members, not started, playing, position 0.
        val maxMembers = roomJson.optInt("maxMembers", 4)
        val hostId = roomJson.optString("hostId")
        val isStarted = roomJson.optBoolean("isStarted", false)
        val isPlaying = roomJson.optBoolean("isPlaying", true)
        val posMs = roomJson.optLong("positionMs", 0L)

        val movieJson = roomJson.optJSONObject("movie")
        val parsedMovie = movieJson?.let {
            WatchMovieSelection(
                title = it.optString("title"),
                url = it.optString("url"),
                apiName = it.optString("apiName"),
                posterUrl = it.optString("posterUrl").takeIf { url -> url.isNotBlank() },
                typeName = it.optString("typeName", "Movie")
            )
        }

        val membersArray = roomJson.optJSONArray("members")
        val parsedMembers = mutableListOf<WatchRoomMember>()
        if (membersArray != null) {
            for (i in 0 until membersArray.length()) {
                val m = membersArray.optJSONObject(i) ?: continue
                parsedMembers += WatchRoomMember(
                    peerId = m.optString("peerId"),
                    name = m.optString("name"),
                    isHost = m.optBoolean("isHost"),
                    micOn = m.optBoolean("micOn", true),
                    camOn = m.optBoolean("camOn", true)
                )
            }
        }

        // Status follows isStarted. isHost is true only when the local id is non-blank and equals
        // hostId.
        return WatchRoomState(
            status = if (isStarted) WatchStatus.WATCHING else WatchStatus.LOBBY,
            roomCode = code,
            maxMembers = maxMembers,
            localPeerId = localPeerId,
            isHost = localPeerId.isNotBlank() && localPeerId == hostId,
            movie = parsedMovie,
            members = parsedMembers,
            isStarted = isStarted,
            hostIsPlaying = isPlaying,
            hostPositionMs = posMs,
            hostUpdatedAtMs = System.currentTimeMillis()
        )
    }

    // -------------------- WEBRTC --------------------

    private fun initWebRtcIfNeeded(context: Context) {
        // A factory that already exists means this has run; disposeWebRtc clears the factory so
        // the next room builds everything again.
        if (peerConnectionFactory != null) return

        runCatching {
            // One EGL context is shared by the encoder, the decoder and the camera capture helper.
            val egl = EglBase.create()
            eglBase = egl

            PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context)
                    .createInitializationOptions()
            )

            val encoder = DefaultVideoEncoderFactory(egl.eglBaseContext, true, true)
            val decoder = DefaultVideoDecoderFactory(egl.eglBaseContext)

            peerConnectionFactory = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(encoder)
                .setVideoDecoderFactory(decoder)
                .createPeerConnectionFactory()

            // Asks the audio source for echo cancellation, noise suppression and automatic gain
            // control.
            val audioConstraints = MediaConstraints().apply {
                mandatory.add(MediaConstraints.KeyValuePair("googEchoCancellation", "true"))
                mandatory.add(MediaConstraints.KeyValuePair("googNoiseSuppression", "true"))
                mandatory.add(MediaConstraints.KeyValuePair("googAutoGainControl", "true"))
            }

            val localAudioSrc = peerConnectionFactory!!.createAudioSource(audioConstraints)
            localAudioSource = localAudioSrc
            localAudioTrack = peerConnectionFactory!!.createAudioTrack("ARDAMSa0", localAudioSrc).apply {
                setEnabled(micOn)
            }

            // Local Camera preview
            val isCamera2Supported = Camera2Enumerator.isSupported(context)
            // Camera2 is used when the device supports it, otherwise Camera1.
            val enumerator: CameraEnumerator = if (isCamera2Supported) {
                Camera2Enumerator(context)
            } else {
                Camera1Enumerator(false)
            }

            // Prefers a front camera, else the first camera. With no camera at all there is no
            // local video, but audio still works.
            val deviceName = enumerator.deviceNames.firstOrNull { enumerator.isFrontFacing(it) } ?: enumerator.deviceNames.firstOrNull()
            if (deviceName != null) {
                val capturer = enumerator.createCapturer(deviceName, null)
                if (capturer != null) {
                    val helper = SurfaceTextureHelper.create("CaptureThread", egl.eglBaseContext)
                    val localVidSrc = peerConnectionFactory!!.createVideoSource(capturer.isScreencast)
                    capturer.initialize(helper, context, localVidSrc.capturerObserver)
                    // Captures at 320x240 and 15 frames per second.
                    capturer.startCapture(320, 240, 15)

                    videoCapturer = capturer
                    surfaceTextureHelper = helper
                    localVideoSource = localVidSrc
                    val videoTrack = peerConnectionFactory!!.createVideoTrack("ARDAMSv0", localVidSrc).apply {
                        setEnabled(camOn)
                    }
                    // Posted because localVideoTrack is Compose state that the preview observes.
                    mainHandler.post { localVideoTrack = videoTrack }
                }
            }
        }.onFailure { e ->
            Log.w(TAG, "WebRTC init warning (continuing gracefully): ${e.message}")
        }
    }

    /**
     * One observer per remote peer. Only ICE candidates and incoming tracks are acted on; the
     * other callbacks are left empty.
     */
    private class PeerConnectionObserver(private val remotePeerId: String) : PeerConnection.Observer {
        override fun onSignalingChange(state: PeerConnection.SignalingState?) {}
        override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {}
        override fun onIceConnectionReceivingChange(receiving: Boolean) {}
        override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) {}
        override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {}
        override fun onDataChannel(channel: DataChannel?) {}
        override fun onAddStream(stream: MediaStream?) {}
        override fun onRemoveStream(stream: MediaStream?) {}

        /**
         * Each local candidate is sent to that peer's own topic as soon as it is found, tagged
         * with this peer's id as sender.
         */
        override fun onIceCandidate(candidate: IceCandidate?) {
            candidate ?: return
            val msg = JSONObject().apply {
                put("type", "webrtc_ice")
                put("fromPeerId", WatchTogetherManager.roomState.localPeerId)
                put("candidate", JSONObject().apply {
                    put("sdpMid", candidate.sdpMid)
                    put("sdpMLineIndex", candidate.sdpMLineIndex)
                    put("sdp", candidate.sdp)
                })
            }
            WatchTogetherManager.mqttClient?.publish(WatchTogetherManager.topicPeer(WatchTogetherManager.roomState.roomCode, remotePeerId), msg.toString())
        }

        override fun onTrack(transceiver: RtpTransceiver?) {
            val track = transceiver?.receiver?.track()
            // Audio tracks go into the concurrent map from the callback thread. Video tracks are
            // posted, because the video map is Compose state.
            if (track is AudioTrack) {
                track.setEnabled(true)
                remoteAudioTracks[remotePeerId] = track
            } else if (track is VideoTrack) {
                track.setEnabled(true)
                mainHandler.post {
                    WatchTogetherManager.remoteVideoTracks[remotePeerId] = track
                }
            }
        }

        override fun onRenegotiationNeeded() {}
    }

    private fun getOrCreatePeerConnection(remotePeerId: String): PeerConnection? {
        // An existing connection is reused, so an offer and an answer for the same peer share one
        // object.
        peerConnections[remotePeerId]?.let { return it }
        // Returns null when WebRTC setup failed, and callers then skip that peer.
        val factory = peerConnectionFactory ?: return null

        // Two public STUN servers are used for address discovery; no relay server is configured.
        val iceServers = listOf(
            PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer(),
            PeerConnection.IceServer.builder("stun:stun1.l.google.com:19302").createIceServer()
        )
        val config = PeerConnection.RTCConfiguration(iceServers).apply {
            // Unified Plan is the mode that addTrack and onTrack work with here.
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        }

        val pc = factory.createPeerConnection(config, PeerConnectionObserver(remotePeerId)) ?: return null

        // Only the local tracks that exist at this moment are added, both under the same stream
        // id.
        localAudioTrack?.let { pc.addTrack(it, listOf("ARDAMS")) }
        localVideoTrack?.let { pc.addTrack(it, listOf("ARDAMS")) }

        peerConnections[remotePeerId] = pc
        return pc
    }

    private fun createOfferForPeer(remotePeerId: String) {
        val pc = getOrCreatePeerConnection(remotePeerId) ?: return
        // The offer is published right after setLocalDescription is called. Creation or set
        // failures are silently ignored.
        pc.createOffer(object : SdpObserver {
            override fun onCreateSuccess(p0: SessionDescription?) {
                val offer = p0 ?: return
                pc.setLocalDescription(SimpleSdpObserver(), offer)

                val offerMsg = JSONObject().apply {
                    put("type", "webrtc_offer")
                    put("fromPeerId", WatchTogetherManager.roomState.localPeerId)
                    put("sdp", offer.description)
                }
                WatchTogetherManager.mqttClient?.publish(topicPeer(WatchTogetherManager.roomState.roomCode, remotePeerId), offerMsg.toString())
            }
            override fun onCreateFailure(p0: String?) {}
            override fun onSetSuccess() {}
            override fun onSetFailure(p0: String?) {}
        }, MediaConstraints())
    }

    private fun handleRemoteOffer(remotePeerId: String, sdpDesc: String) {
        val pc = getOrCreatePeerConnection(remotePeerId) ?: return
        
        val remoteOfferObj = SessionDescription(SessionDescription.Type.OFFER, sdpDesc)
        // The answer is created only after the remote offer has been applied, and is then sent
        // back on the offerer's peer topic.
        pc.setRemoteDescription(object : SdpObserver {
            override fun onSetSuccess() {
                pc.createAnswer(object : SdpObserver {
                    override fun onCreateSuccess(p0: SessionDescription?) {
                        val answer = p0 ?: return
                        pc.setLocalDescription(SimpleSdpObserver(), answer)

                        val answerMsg = JSONObject().apply {
                            put("type", "webrtc_answer")
                            put("fromPeerId", WatchTogetherManager.roomState.localPeerId)
                            put("sdp", answer.description)
                        }
                        WatchTogetherManager.mqttClient?.publish(topicPeer(WatchTogetherManager.roomState.roomCode, remotePeerId), answerMsg.toString())
                    }
                    override fun onCreateFailure(p0: String?) {}
                    override fun onSetSuccess() {}
                    override fun onSetFailure(p0: String?) {}
                }, MediaConstraints())
            }
            override fun onSetFailure(p0: String?) {}
            override fun onCreateSuccess(p0: SessionDescription?) {}
            override fun onCreateFailure(p0: String?) {}
        }, remoteOfferObj)
    }

    /**
     * A no-op observer for calls whose outcome is not checked.
     */
    open class SimpleSdpObserver : SdpObserver {
        override fun onCreateSuccess(p0: SessionDescription) {}
        override fun onSetSuccess() {}
        override fun onCreateFailure(p0: String?) {}
        override fun onSetFailure(p0: String?) {}
    }

    private fun configureCommunicationAudio(enable: Boolean) {
        // Does nothing until createRoom or joinRoom has stored the application context.
        val ctx = appContext ?: return
        runCatching {
            // This return exits configureCommunicationAudio itself, not just the runCatching
            // block.
            val am = ctx.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
            if (enable) {
                am.mode = AudioManager.MODE_IN_COMMUNICATION
                
                // Raise the voice call volume to 85% when it is below 80%
                val maxVol = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
                val currentVol = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                // With a maximum of 15, the threshold is 12 and the target is (12.75).toInt() =
                // 12, so a level of 10 rises to 12 while a level of 12 stays as it is.
                if (maxVol > 0 && currentVol < (maxVol * 0.8f).toInt()) {
                    am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, (maxVol * 0.85f).toInt(), 0)
                }

                routeAudioToPreferredDevice(am)
                
                // Registered once. Enabling again, for a second attachPlayer, does not add another
                // callback.
                if (audioDeviceCallback == null) {
                    val callback = object : AudioDeviceCallback() {
                        override fun onAudioDevicesAdded(addedDevices: Array<AudioDeviceInfo>) {
                            if (isInRoom()) routeAudioToPreferredDevice(am)
                        }
                        override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>) {
                            if (isInRoom()) routeAudioToPreferredDevice(am)
                        }
                    }
                    audioDeviceCallback = callback
                    // Callbacks arrive on the main handler, and they re-route audio only while the
                    // user is in a room.
                    am.registerAudioDeviceCallback(callback, mainHandler)
                }
            } else {
                // Turning off undoes the routing: the callback is removed, the communication
                // device cleared, SCO stopped, the speaker turned off and the mode set back to
                // normal.
                audioDeviceCallback?.let {
                    am.unregisterAudioDeviceCallback(it)
                    audioDeviceCallback = null
                }
                
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    am.clearCommunicationDevice()
                }
                if (am.isBluetoothScoOn) {
                    am.stopBluetoothSco()
                    am.isBluetoothScoOn = false
                }
                am.isSpeakerphoneOn = false
                am.mode = AudioManager.MODE_NORMAL
            }
        }
    }

    // Routes voice to a wired/USB headset first, then Bluetooth, otherwise the loudspeaker
    private fun routeAudioToPreferredDevice(am: AudioManager) {
        runCatching {
            val bluetoothSet = setOf(
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
                AudioDeviceInfo.TYPE_BLE_HEADSET,
                AudioDeviceInfo.TYPE_BLE_SPEAKER
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // availableCommunicationDevices and setCommunicationDevice require API 31, which
                // the version check guarantees.
                val devices = am.availableCommunicationDevices
                // Find wired or USB headset
                val target = devices.firstOrNull {
                    it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        it.type == AudioDeviceInfo.TYPE_USB_HEADSET || it.type == AudioDeviceInfo.TYPE_USB_DEVICE
                }
                    // Find Bluetooth headsets
                    ?: devices.firstOrNull { it.type in bluetoothSet }
                    // Fall back to the built-in speaker
                    ?: devices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }

                // When no suitable device is listed, the current routing is left unchanged.
                if (target != null) {
                    am.setCommunicationDevice(target)
                }
            } else {
                // Before Android 12, use the legacy routing APIs
                val outputDevices = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                val hasWiredHeadset = outputDevices.any {
                    it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        it.type == AudioDeviceInfo.TYPE_USB_HEADSET || it.type == AudioDeviceInfo.TYPE_USB_DEVICE
                }
                val hasBluetooth = outputDevices.any { it.type in bluetoothSet }
                
                // A wired or USB headset wins: speaker and SCO are turned off so the system routes
                // audio to the headset.
                if (hasWiredHeadset) {
                    am.isSpeakerphoneOn = false
                    if (am.isBluetoothScoOn) {
                        am.stopBluetoothSco()
                        am.isBluetoothScoOn = false
                    }
                } else if (hasBluetooth) {
                    am.isSpeakerphoneOn = false
                    @Suppress("DEPRECATION")
                    am.startBluetoothSco()
                    am.isBluetoothScoOn = true
                } else {
                    // Use the loudspeaker when nothing is connected
                    if (am.isBluetoothScoOn) {
                        am.stopBluetoothSco()
                        am.isBluetoothScoOn = false
                    }
                    am.isSpeakerphoneOn = true
                }
            }
        }
    }

    private fun launchMovieSafely(movie: WatchMovieSelection) {
        // A registered handler takes over completely; otherwise the movie opens only when an
        // activity exists, and nothing happens when none does.
        val customHandler = onLaunchMovieCallback
        if (customHandler != null) {
            customHandler.invoke(movie)
            return
        }
        if (CommonActivity.activity != null) {
            AppContextUtils.loadResult(movie.url, movie.apiName, movie.title, 1)
        }
    }

    private fun disposeWebRtc() {
        // Teardown order: connections close before their tracks and sources are disposed, the
        // capturer stops before its texture helper goes, and the factory and EGL context go last
        // because the others use them.
        runCatching {
            remoteAudioTracks.clear()
            peerConnections.values.forEach { it.close() }
            peerConnections.clear()
            // Compose state is cleared on the main thread.
            mainHandler.post { 
                remoteVideoTracks.clear()
                localVideoTrack = null
            }

            videoCapturer?.stopCapture()
            videoCapturer?.dispose()
            videoCapturer = null

            surfaceTextureHelper?.dispose()
            surfaceTextureHelper = null

            localVideoSource?.dispose()
            localVideoSource = null

            localAudioTrack = null
            localAudioSource?.dispose()
            localAudioSource = null

            peerConnectionFactory?.dispose()
            peerConnectionFactory = null

            eglBase?.release()
            eglBase = null
        }
    }
}
