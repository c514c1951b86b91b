/*
 * Drives the Watch Together dialog through Compose, with a RawPeer listening for the join request.
 * One test creates, starts and leaves a room, then joins another by a typed code; the other opens
 * MainActivity from an invite link. WatchTogetherManager is one shared object, so the dialog test
 * restores APIHolder.apis, leaves the room and clears the handler in finally, and both tests clear
 * the dialog flag.
 */
package com.elvarex.cloudstream3.ui.watchtogether

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.APIHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class WatchTogetherDialogTest {
    /**
     * createComposeRule hosts its own activity, so the dialog can be set as content directly.
     */
    @get:Rule val rule = createComposeRule()
    private val wt = WatchTogetherManager

    /**
     * Waits through awaitMain until some node shows the text.
     */
    private fun shown(text: String) = awaitMain { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()
    private fun type(label: String, text: String) = rule.onNodeWithText(label).performScrollTo().performTextInput(text)

    @Test
    fun dialogCreatesSearchesPicksStartsLeavesAndJoins() {
        WtBroker.use(ApplicationProvider.getApplicationContext<Context>())
        val launched = mutableListOf<WatchMovieSelection>()
        wt.setMovieLaunchHandler { launched += it }
        val before = APIHolder.apis
        // Two providers, each with one star title, so that searching "star" can list both titles.
        APIHolder.apis = listOf(TitlesApi("A", listOf("Star One")), TitlesApi("B", listOf("Star Two")))
        wt.openDialogWithCode()
        rule.setContent { WatchTogetherDialog() }
        try {
            type("Your name", "Ann")
            type("Search a movie", "star")
            click("Search")
            shown("Star Two")
            click("Star Two")
            click("Create Room")
            awaitMain { wt.roomState.status == WatchStatus.LOBBY }
            shown("Room ${wt.roomState.roomCode}")
            // The lobby lists the host with mic and cam on.
            shown("Ann (host) · mic, cam")
            click("▶  Start Movie Together")
            awaitMain { launched.isNotEmpty() }
            // Starting passes the picked movie to the launch handler.
            assertEquals("Star Two", launched.single().title)
            wt.isDialogOpen = true
            click("Leave Room")
            shown("Join Room")

            // Join by the code typed into the dialog (the manager tests cover the room that follows).
            val host = RawPeer().apply { sub("versestream/wt/400004/to_host") }
            Thread.sleep(100)
            type("Room code", "400004")
            click("Join Room")
            // The join request reaches the subscribed topic carrying the name typed earlier.
            awaitMain { host.last("join_req")?.getString("name") == "Ann" }
        } finally {
            // Restores the shared state: the real providers, no room, no handler and the dialog
            // closed.
            APIHolder.apis = before
            wt.leaveRoom()
            wt.setMovieLaunchHandler(null)
            wt.isDialogOpen = false
        }
    }
}

@RunWith(AndroidJUnit4::class)
class WatchTogetherDeepLinkTest {
    @Test
    fun inviteLinkOpensTheDialogOverMainActivityWithItsCode() {
        // The invite link carries room code 123456.
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("versestream://watchtogether?room=123456"))
        com.elvarex.cloudstream3.CloudStreamApp.setKey("HAS_DONE_SETUP", true)
        org.robolectric.Robolectric.buildActivity(com.elvarex.cloudstream3.MainActivity::class.java, link).setup()
        // The pending code is cleared once MainActivity has handled it, and the dialog is open by
        // then.
        awaitMain { WatchTogetherManager.pendingDeepLinkCode == null }
        assertEquals(true, WatchTogetherManager.isDialogOpen)
        WatchTogetherManager.isDialogOpen = false
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }
}
