/*
 * Tests GeneratorPlayer under Robolectric inside MainActivity, using HlsTestProvider to open a
 * test movie's page and press play against the stub server's HLS files. play waits until the
 * player holds both provider links, then returns the activity and the player. Assertions read the
 * ExoPlayer's current media item, the sources dialog and the subtitle list. Two tests set up their
 * own flow: one uses an anonymous generator that holds back a subtitle, and the other goes through
 * the live TV viewmodel's stream picker with the Cricify plugin. tearDown closes the provider
 * opened by play, if any, and removes Cricify.
 */
package com.elvarex.cloudstream3.ui.player

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.ui.HlsTestProvider
import com.elvarex.cloudstream3.ui.livetv.LiveTvViewModel
import com.elvarex.cloudstream3.ui.livetv.placeCricifyPluginFile
import com.elvarex.cloudstream3.ui.livetv.removeCricify
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLinkType
import com.elvarex.cloudstream3.utils.UIHelper.navigate
import com.elvarex.cloudstream3.utils.UnityPassHelper
import com.elvarex.cloudstream3.utils.newExtractorLink
import kotlinx.coroutines.CompletableDeferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

@RunWith(AndroidJUnit4::class)
class GeneratorPlayerTest {
    /**
     * Set by play and left null in tests that do not call it, so tearDown closes a provider only
     * when one was opened.
     */
    private var api: HlsTestProvider? = null

    @After
    fun tearDown() {
        api?.let { HlsTestProvider.close(it) }
        removeCricify()
    }

    /** Opens the test movie's page and presses play; returns the player once both links came. */
    private fun play(): Pair<MainActivity, GeneratorPlayer> {
        // also stores the API before play is pressed, so tearDown closes it even if a later step
        // fails.
        val (api, activity) = HlsTestProvider.openResult().also { api = it.first }
        HlsTestProvider.pressPlay(activity)
        // Waits until the player has exactly two links.
        HlsTestProvider.waitFor(activity) { (it as? GeneratorPlayer)?.links?.size == 2 }
        return activity to HlsTestProvider.current(activity) as GeneratorPlayer
    }

    private fun playingUri(player: GeneratorPlayer) =
        player.player!!.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString()

    @Test
    fun playReachesPlayerWithProviderLinks() {
        val (_, player) = play()
        val base = StubServer.baseUrl
        assertEquals(listOf("$base/hls/master.m3u8", "$base/hls/media.m3u8"), player.links.map { it.url })
        // The first link, the master playlist, is the one playing.
        assertEquals("$base/hls/master.m3u8", playingUri(player))
        assertFalse(player.requireView().requireViewById<View>(R.id.player_loading_overlay).isShown)
    }

    @Test
    fun sourcesListShowsLinksAndSwitchingPlaysTheOther() {
        val (_, player) = play()
        player.requireView().requireViewById<View>(R.id.player_sources_btt).performClick()
        // Pressing the sources button opens an AlertDialog, which is taken from Robolectric's
        // record of the latest dialog.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val adapter = list.adapter
        // Each source name is followed by its link name. Index 2, the second source name, is
        // disabled.
        assertEquals(listOf("Server A", "Master", "Server B", "Media"), (0 until adapter.count).map { adapter.getItem(it).toString() })
        assertFalse(adapter.isEnabled(2))
        // Clicks position 3, the Media link.
        list.performItemClick(null, 3, 3L)
        // Idling the looper applies the switch before the playing URI is read.
        ShadowLooper.idleMainLooper()
        assertEquals("${StubServer.baseUrl}/hls/media.m3u8", playingUri(player))
    }

    @Test
    fun subtitlesSortBySuffix() {
        val (_, player) = play()
        val labels = listOf("Deutsch", "English", "English 2")
        // Trimming drops the trailing space when the suffix is empty, so plain names compare
        // cleanly. The same order must also reach the media item's subtitle configurations.
        assertEquals(labels, player.subtitles.map { "${it.name} ${it.nameSuffix}".trim() })
        assertEquals(labels, player.player!!.exoPlayer.currentMediaItem!!.localConfiguration!!.subtitleConfigurations.map { it.label })
    }

    @Test
    fun lateSubtitleJoinsThePlayingLinkAtItsPosition() {
        // The subtitle is held back until the test has sought to a position.
        val late = CompletableDeferred<Unit>()
        val generator = object : NoVideoGenerator(1) {
            override suspend fun generateLinks(
                clearCache: Boolean, sourceTypes: Set<ExtractorLinkType>, callback: (Pair<ExtractorLink?, ExtractorUri?>) -> Unit,
                subtitleCallback: (SubtitleData) -> Unit, offset: Int, isCasting: Boolean,
            ): Boolean {
                // StubServer.start returns the base URL. The link is emitted before the wait, so
                // playback begins without any subtitle.
                callback(newExtractorLink("Server A", "Master", "${StubServer.start()}/hls/master.m3u8") to null)
                late.await()
                subtitleCallback(SubtitleData("English", "", "${StubServer.baseUrl}/hls/sub0.vtt"))
                return true
            }
        }
        CloudStreamApp.setKey("HAS_DONE_SETUP", true)
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = started.get()
        activity.navigate(R.id.global_to_navigation_player, GeneratorPlayer.newInstance(generator))
        HlsTestProvider.waitFor(activity) { (it as? GeneratorPlayer)?.currentLink != null }
        val exo = (HlsTestProvider.current(activity) as GeneratorPlayer).player!!.exoPlayer
        // Seeks to 5 seconds before the late subtitle arrives.
        exo.seekTo(5_000)
        late.complete(Unit)
        HlsTestProvider.waitFor(activity) { (it as GeneratorPlayer).subtitles.isNotEmpty() }
        // The late subtitle joins the playing media item, and the position stays at 5000 ms.
        assertEquals(listOf("English"), exo.currentMediaItem!!.localConfiguration!!.subtitleConfigurations.map { it.label })
        assertEquals(5_000L, exo.currentPosition)
        started.pause().stop().destroy()
    }

    @Test
    fun watchIn720pAfterPicking1080pLinkPlaysLinkOfAtMost720p() {
        // The README's start with the Cricify plugin file, as a returning user.
        placeCricifyPluginFile(ApplicationProvider.getApplicationContext())
        CloudStreamApp.setKey("HAS_DONE_SETUP", true)
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = started.get()
        val vm = LiveTvViewModel.getOrCreateShared()
        // Waits until the shared viewmodel has its catalogue and is not refreshing.
        HlsTestProvider.waitFor(activity) { vm.uiState.value.run { categories.isNotEmpty() && !isRefreshing } }
        val starSports = vm.uiState.value.categories.first { it.name == "Sports" }.channels.first { it.name == "Star Sports 1" }

        vm.playItem(activity, starSports)
        HlsTestProvider.waitFor(activity) { vm.uiState.value.streamPicker != null }
        // Picks the 1080p link by its label.
        val fhd = vm.uiState.value.streamPicker!!.links.first { it.label == "FHD High (1080p)" }
        vm.playResolvedLink(activity, fhd)
        HlsTestProvider.watchIn720p()
        HlsTestProvider.waitFor(activity) { (it as? GeneratorPlayer)?.currentLink != null }
        val player = HlsTestProvider.current(activity) as GeneratorPlayer

        // 1080p is not allowed here, so the player must not keep the picked link.
        assertFalse(UnityPassHelper.is1080Allowed())
        // The failure message includes the link being played.
        assertTrue("plays ${player.currentLink}", player.currentLink!!.quality <= 720)
        assertNotEquals(fhd.link.url, playingUri(player))
        started.pause().stop().destroy() // releases the player
    }
}
