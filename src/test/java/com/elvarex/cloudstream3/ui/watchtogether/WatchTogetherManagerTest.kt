/*
 * Tests WatchTogetherManager as both host and guest against RawPeer instances that send and read
 * frames on a room's topics. Requests to the host go on versestream/wt/<code>/to_host, replies to
 * one member on .../peer/<peerId>, and frames for everyone on .../broadcast. Before each test
 * WtBroker.use is called and a launch handler recording started movies is installed. After each
 * test the room is left, the status awaited back at IDLE and the handler removed, because the
 * manager is one shared object. awaitOffMain is used where frames must arrive before the main
 * thread handles them.
 */
package com.elvarex.cloudstream3.ui.watchtogether

import android.content.Context
import android.os.Looper.getMainLooper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.newMovieSearchResponse
import com.elvarex.cloudstream3.ui.player.CS3IPlayer
import com.elvarex.cloudstream3.ui.player.IPlayer
import com.elvarex.cloudstream3.ui.player.PlayerEventSource
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** A provider whose search returns its titles that contain the query. */
class TitlesApi(override var name: String, private val titles: List<String>) : MainAPI() {
    override suspend fun search(query: String) =
        titles.filter { it.contains(query, true) }.map { newMovieSearchResponse(it, "https://${name.lowercase()}.test/$it") }
}

/** The app's player, its seeks counted; its ExoPlayer throws when used off the main thread. */
class CountingPlayer(val real: CS3IPlayer) : IPlayer by real {
    /**
     * A CopyOnWriteArrayList lets seeks be recorded from any thread while the test reads the
     * count.
     */
    val seeks = CopyOnWriteArrayList<Long>()
    override fun seekTo(time: Long, source: PlayerEventSource) { seeks += time; real.seekTo(time, source) }
}

@RunWith(AndroidJUnit4::class)
class WatchTogetherManagerTest {
    private val wt = WatchTogetherManager
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The movie the manager hosts with, which guestOf's raw host also sends back in room_joined.
     */
    private val movie = WatchMovieSelection("Star One", "https://a.test/1", "A")
    private val launched = CopyOnWriteArrayList<WatchMovieSelection>()

    @Before fun setUp() {
        WtBroker.use(context)
        wt.setMovieLaunchHandler { launched += it }
    }

    @After fun tearDown() {
        wt.leaveRoom()
        awaitMain { wt.roomState.status == WatchStatus.IDLE }
        wt.setMovieLaunchHandler(null)
    }

    private fun hostRoom(): String {
        // Room for 4 people, host included, as the full-room test shows.
        wt.createRoom(context, "Host", 4, movie)
        awaitMain { wt.roomState.status == WatchStatus.LOBBY }
        return wt.roomState.roomCode
    }

    private fun hostWithGuest(): Pair<String, RawPeer> {
        val code = hostRoom()
        val guest = RawPeer().apply { join(code, "Guest") }
        // Waits until the guest has room_joined and the host's roster holds both.
        awaitMain { guest.last("room_joined") != null && wt.roomState.members.size == 2 }
        return code to guest
    }

    /** The manager joins a room hosted by a raw peer, which answers with [started]. */
    private fun guestOf(host: RawPeer, code: String, started: Boolean) {
        host.sub("versestream/wt/$code/to_host")
        // The pause lets the subscription become active before the join request is published.
        Thread.sleep(100)
        wt.joinRoom(context, "Guest", code)
        // The host answers before the main thread runs, as one that answers at once does.
        awaitOffMain { host.last("join_req") != null }
        // The peerId the manager chose for itself; it is used both in the roster and as the reply
        // topic.
        val me = host.last("join_req")!!.getString("peerId")
        val members = JSONArray().put(JSONObject(mapOf("peerId" to host.id, "name" to "Host", "isHost" to true)))
            .put(JSONObject(mapOf("peerId" to me, "name" to "Guest")))
        val movieJson = JSONObject(mapOf("title" to movie.title, "url" to movie.url, "apiName" to movie.apiName))
        // Apart from started, the room is fixed: playing at 0 ms, with the host and this guest as
        // members. With isStarted true the guest launches the movie, which guestThatLeft waits
        // for.
        val room = JSONObject(mapOf("code" to code, "hostId" to host.id, "isStarted" to started, "isPlaying" to true,
            "positionMs" to 0, "members" to members, "movie" to movieJson))
        host.send("versestream/wt/$code/peer/$me", "type" to "room_joined", "room" to room)
        // Gives the reply time to arrive before the main thread handles the join.
        Thread.sleep(200)
        awaitMain { wt.isInRoom() && wt.roomState.members.size == 2 }
    }

    @Test
    fun hostCreatesRoomAndGuestJoinsByCodeBothSeeMembers() {
        val (_, guest) = hostWithGuest()
        // Both sides list the host first, then the guest.
        assertEquals(listOf("Host", "Guest"), wt.roomState.members.map { it.name })
        val members = guest.last("room_joined")!!.getJSONObject("room").getJSONArray("members")
        assertEquals(listOf("Host", "Guest"), (0 until members.length()).map { members.getJSONObject(it).getString("name") })
    }

    @Test
    fun fifthMemberIsRefusedRoomFull() {
        val code = hostRoom()
        // Each peer waits for room_joined or error before the next joins, so arrivals are ordered.
        // The host and three peers fill the 4 places, and the fourth peer gets the error.
        val peers = (1..4).map { RawPeer().apply { join(code); awaitMain { last("room_joined") != null || last("error") != null } } }
        assertEquals(4, wt.roomState.members.size)
        assertEquals("Room is full (max 4 people).", peers.last().last("error")!!.getString("message"))
    }

    @Test
    fun joiningUnknownCodeEndsWithHostNotFound() {
        wt.joinRoom(context, "Guest", "100001")
        // No host answers, so the wait runs up to 20 000 ms for the join to time out into ERROR.
        awaitMain(20_000) { wt.roomState.status == WatchStatus.ERROR }
        assertEquals("Host not found or connection timed out.", wt.roomState.errorMessage)
    }

    @Test
    fun hostStartsMovieAndLaunchHandlerReceivesIt() {
        val (_, guest) = hostWithGuest()
        wt.startWatch()
        awaitMain { launched.isNotEmpty() && guest.last("start_watch") != null }
        assertEquals(listOf(movie), launched)
        // The guest's start_watch frame carries the room with the movie's url.
        assertEquals(movie.url, guest.last("start_watch")!!.getJSONObject("room").getJSONObject("movie").getString("url"))
    }

    @Test
    fun hostPositionReachesTheGuestPlayerWhichSeeksOnceAndResyncs() {
        // The manager hosts with the app's player paused at 6 s.
        val (_, guest) = hostWithGuest()
        // A paused app player moved to 6 000 ms; once it is attached, the host's sync_state to the
        // guest carries that position.
        val hostPlayer = CS3IPlayer(context).apply { seekTo(6_000L, PlayerEventSource.UI) }
        wt.attachPlayer(hostPlayer)
        awaitMain { guest.last("sync_state")?.getLong("positionMs") == 6_000L }
        // Kept so it can be replayed later as a frame from another host.
        val sync = guest.last("sync_state")!!
        wt.leaveRoom()
        hostPlayer.release()
        awaitMain { wt.roomState.status == WatchStatus.IDLE }
        // As a guest, the manager takes that sync into its player: it seeks to 6 s, then not again while in step.
        val host = RawPeer()
        guestOf(host, "200002", started = true)
        val player = CountingPlayer(CS3IPlayer(context))
        wt.attachPlayer(player)
        // Replays the saved sync_state on the broadcast topic of the new room.
        host.mqtt.publish("versestream/wt/200002/broadcast", sync.toString())
        awaitMain { player.real.exoPlayer.currentPosition == 6_000L }
        val seeks = player.seeks.size
        // Three more seconds of main-thread time, with positions in step, must add no seek.
        runMain(3_000)
        assertEquals(seeks, player.seeks.size)
        // A manual resync seeks exactly once more, back to 6 000 ms.
        wt.requestManualResync()
        awaitMain { player.seeks.size == seeks + 1 }
        assertEquals(6_000L, player.seeks.last())
        player.real.release()
    }

    @Test
    fun guestKeepsItsPeerIdWhenTheHostAnswersAtOnce() {
        val host = RawPeer()
        guestOf(host, "600006", started = false)
        // The manager keeps the peerId it sent in join_req, even when the answer arrives before
        // the main thread runs.
        assertEquals(host.last("join_req")!!.getString("peerId"), wt.roomState.localPeerId)
    }

    @Test
    fun guestThatLeftIsNotReopenedByFramesStillArriving() {
        val host = RawPeer()
        guestOf(host, "400004", started = true)
        awaitMain { launched.isNotEmpty() }
        // Sends 300 sync_state frames with positions from 0 to 299 ms, after the movie has
        // launched.
        repeat(300) { host.send("versestream/wt/400004/broadcast", "type" to "sync_state", "isPlaying" to true, "positionMs" to it) }
        // Leave as the first frames come in, so the rest arrive after close().
        awaitOffMain { !shadowOf(getMainLooper()).isIdle }
        wt.leaveRoom()
        runMain(1_000)
        assertEquals(WatchStatus.IDLE, wt.roomState.status)
        // Frames arriving after the guest leaves neither reopen the room nor launch the movie a
        // second time.
        assertEquals(1, launched.size)
    }

    @Test
    fun guestRefusedFromFullRoomClosesAndStaysOut() {
        val host = RawPeer().apply { sub("versestream/wt/500005/to_host") }
        Thread.sleep(100)
        wt.joinRoom(context, "Guest", "500005")
        awaitMain { host.last("join_req") != null }
        val me = host.last("join_req")!!.getString("peerId")
        // The refusal arrives on the guest's own peer topic.
        host.send("versestream/wt/500005/peer/$me", "type" to "error", "message" to "Room is full (max 4 people).")
        awaitMain { wt.roomState.status == WatchStatus.ERROR }
        val members = JSONArray().put(JSONObject(mapOf("peerId" to host.id, "name" to "Host", "isHost" to true)))
        // A room_updated broadcast sent after the refusal must not pull the guest back into the
        // room.
        host.send("versestream/wt/500005/broadcast", "type" to "room_updated",
            "room" to JSONObject(mapOf("code" to "500005", "hostId" to host.id, "members" to members)))
        runMain(1_000)
        assertEquals(WatchStatus.ERROR, wt.roomState.status)
        assertEquals("Room is full (max 4 people).", wt.roomState.errorMessage)
    }

    @Test
    fun twoJoinsCloseTogetherBothStayOnTheRoster() {
        val code = hostRoom()
        val peer = RawPeer()
        // Two join requests, sent back to back from one raw peer with their own ids. Both must be
        // added, giving 3 members with the host.
        peer.send("versestream/wt/$code/to_host", "type" to "join_req", "peerId" to "p_a", "name" to "A")
        peer.send("versestream/wt/$code/to_host", "type" to "join_req", "peerId" to "p_b", "name" to "B")
        // Both arrive before the main thread runs.
        Thread.sleep(300)
        awaitMain { wt.roomState.members.size == 3 }
    }

    @Test
    fun emojiReactionsReachTheOthers() {
        val (code, guest) = hostWithGuest()
        wt.sendEmoji("🔥")
        guest.send("versestream/wt/$code/broadcast", "type" to "emoji_reaction", "name" to "Guest", "emoji" to "❤️")
        // The guest sees the host's reaction under the name Host, and the manager's emojiEvents
        // holds the guest's reaction.
        awaitMain { guest.got.any { it.optString("type") == "emoji_reaction" && it.optString("name") == "Host" } && wt.emojiEvents.any { it.senderName == "Guest" } }
        assertEquals("❤️", wt.emojiEvents.first { it.senderName == "Guest" }.emoji)
    }

    @Test
    fun micAndCamTogglesUpdateTheMember() {
        val (code, guest) = hostWithGuest()
        // A guest's media_toggle updates that member in the host's roster.
        guest.send("versestream/wt/$code/to_host", "type" to "media_toggle", "peerId" to guest.id, "micOn" to false, "camOn" to true)
        awaitMain { wt.roomState.members.any { it.peerId == guest.id && !it.micOn } }
        // The host's first toggle turns its camera off and the second turns it back on. The test
        // then looks for the room_updated the guest received showing the host, the first member,
        // with camOn false.
        wt.toggleCam()
        awaitMain { wt.roomState.members.first { it.isHost }.camOn == false }
        wt.toggleCam()
        awaitMain {
            guest.got.any { m -> m.optString("type") == "room_updated" &&
                m.getJSONObject("room").getJSONArray("members").getJSONObject(0).let { !it.getBoolean("camOn") } }
        }
    }

    @Test
    fun guestLeavingRemovesMemberAndHostClosingEndsTheRoom() {
        val (code, guest) = hostWithGuest()
        val other = RawPeer().apply { join(code, "Other") }
        awaitMain { wt.roomState.members.size == 3 }
        // A leave_req drops the guest, leaving the host and Other. The host then leaving sends
        // room_closed to the remaining peer.
        guest.send("versestream/wt/$code/to_host", "type" to "leave_req", "peerId" to guest.id)
        awaitMain { wt.roomState.members.size == 2 }
        wt.leaveRoom()
        awaitMain { other.last("room_closed") != null && wt.roomState.status == WatchStatus.IDLE }
        // As a guest, the manager ends its room when the host closes it.
        val host = RawPeer()
        guestOf(host, "300003", started = false)
        // As a guest, a room_closed broadcast ends in ERROR with the host's message.
        host.send("versestream/wt/300003/broadcast", "type" to "room_closed", "message" to "Host ended the Watch Together room.")
        awaitMain { wt.roomState.status == WatchStatus.ERROR }
        assertEquals("Host ended the Watch Together room.", wt.roomState.errorMessage)
    }

    @Test
    fun searchMoviesFindsTitlesAcrossProviders() {
        val before = APIHolder.apis
        APIHolder.apis = listOf(TitlesApi("A", listOf("Star One", "Star Two", "Moon")), TitlesApi("B", listOf("Star Three")))
        try {
            val found = runBlocking { wt.searchMovies("star") }
            // Results from both providers are merged and ordered by title, with "Moon" filtered
            // out; each result keeps its provider's name.
            assertEquals(listOf("Star One", "Star Three", "Star Two"), found.map { it.title })
            assertEquals(listOf("A", "B", "A"), found.map { it.apiName })
        } finally {
            APIHolder.apis = before
        }
    }
}
