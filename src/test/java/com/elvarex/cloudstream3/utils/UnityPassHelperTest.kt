/*
 * Robolectric tests drive UnityPassHelper's ad gates from a started MainActivity and advance the
 * main looper so that callbacks queued behind an ad get to run. They cover card-click ads across
 * the grace, the ad and the cooldown, a premium user who sees none, the playback quality choice,
 * download ads, the in-player mid-roll overlay and the banner by layout. The helper's session
 * start, the signed-in user, the video unlock and the host redirect property all outlive a test,
 * so the test that changes them resets them or relies on signOut after each test.
 */
package com.elvarex.cloudstream3.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.preference.PreferenceManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.HostRedirect
import com.elvarex.cloudstream3.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.unity3d.services.banners.BannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class UnityPassHelperTest {
    /**
     * Preference key read back as a Long: null while no card ad has been shown, set when one is,
     * and left unchanged when a later click falls in the cooldown.
     */
    private val lastCardAdKey = "__vs_last_card_ad_ms__"
    /**
     * Captured when the test instance is built, so signOut can put the redirect back after a test
     * changes it.
     */
    private val redirect = System.getProperty(HostRedirect.PROPERTY)

    /** The start (MainActivity.onCreate) initializes the ads, which opens the card-ad grace. */
    private fun start(layout: Int = 0): Activity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Written after setup, so the layout affects only the test's own calls and not the start;
        // the banner test treats 0 as a layout that gets a banner and 1 as one that does not.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("app_layout_key", layout).commit()
        return activity
    }

    /**
     * Advances the paused main looper and its clock by 700 ms, so the callbacks waiting on an ad
     * run.
     */
    private fun afterAd() = ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)

    /**
     * Depth-first search of the view tree for the first Button whose text equals text; a leaf that
     * is not a Button, or a tree with no match, gives null.
     */
    private fun find(root: View, text: String): Button? = when {
        root is Button && root.text == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * Throws if no dialog has been shown or the latest one has no such button.
     */
    private fun clickInDialog(text: String) = find(ShadowDialog.getLatestDialog().window!!.decorView, text)!!.performClick()

    @After fun signOut() {
        PremiumManager.signOutToGuest(CloudStreamApp.context!!)
        UnityPassHelper.resetCurrentVideoUnlock()
        System.setProperty(HostRedirect.PROPERTY, redirect)
    }

    @Test
    fun cardClickOpensAtOnceInGraceThenAfterInterstitialThenNotAgainInCooldown() {
        val activity = start()
        var opened = 0
        // Straight after start the grace is open: the action runs at once and no ad time is
        // recorded.
        UnityPassHelper.maybeShowCardClickAd(activity) { opened++ }
        assertEquals(1, opened)
        assertNull(CloudStreamApp.getKey<Long>(lastCardAdKey))

        // Moving the session start back 300 000 ms (five minutes) ends the grace, so this click
        // records an ad time and its action waits until afterAd.
        UnityPassHelper.sessionStartMs -= 300_000L
        UnityPassHelper.maybeShowCardClickAd(activity) { opened++ }
        assertEquals(1, opened)
        val shownAt = CloudStreamApp.getKey<Long>(lastCardAdKey)
        assertNotNull(shownAt)
        afterAd()
        assertEquals(2, opened)

        // A click right after that ad falls in the cooldown, so it opens at once and the recorded
        // time stays as it was.
        UnityPassHelper.maybeShowCardClickAd(activity) { opened++ }
        assertEquals(3, opened)
        assertEquals(shownAt, CloudStreamApp.getKey<Long>(lastCardAdKey))
    }

    @Test
    fun adFreeUserIsNeverShownAnAd() {
        val activity = start()
        StubServer.start()
        // A fresh random address per run keeps this account apart from any made earlier.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("u${UUID.randomUUID().toString().take(8)}@example.com", "secret123")
        PremiumManager.activatePremiumAfterPayment("pay_test", {}, {})
        assertTrue(PremiumManager.isAdFreeUser())
        // Past the grace as in the first test, so ads would be due; yet all four actions must
        // finish at once, with no dialog, no recorded ad time, no banner and no quality cap (2160
        // is passed back unchanged).
        UnityPassHelper.sessionStartMs -= 300_000L
        var done = 0
        UnityPassHelper.maybeShowCardClickAd(activity) { done++ }
        UnityPassHelper.showAdForPlayback(activity) { done++ }
        UnityPassHelper.showAdForDownload(activity) { done++ }
        UnityPassHelper.showInPlayerMidRollBreak(activity, FrameLayout(activity)) { done++ }
        assertEquals(4, done)
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(CloudStreamApp.getKey<Long>(lastCardAdKey))
        val container = FrameLayout(activity)
        assertNull(UnityPassHelper.attachMobileBanner(activity, container))
        assertEquals(View.GONE, container.visibility)
        assertEquals(2160, UnityPassHelper.getEffectiveMaxVideoHeight(2160))
    }

    @Test
    fun livePlaybackChoice720pByInterstitialOr1080pByRewarded() {
        val activity = start()
        var started = 0
        UnityPassHelper.showAdForPlayback(activity) { started++ }
        // The first choice caps an input of 2160 at 720; the second, made later, raises the cap to
        // 1080, so the later choice replaces the earlier one.
        clickInDialog("Watch in 720p HD  •  Quick Skip Ad")
        afterAd()
        assertEquals(1, started)
        assertEquals(720, UnityPassHelper.getEffectiveMaxVideoHeight(2160))

        UnityPassHelper.showAdForPlayback(activity) { started++ }
        clickInDialog("Unlock 1080p Full HD  •  Watch Full Ad")
        afterAd()
        assertEquals(2, started)
        assertEquals(1080, UnityPassHelper.getEffectiveMaxVideoHeight(2160))
        assertTrue(UnityPassHelper.is1080Allowed())
        assertFalse(UnityPassHelper.is4kAllowed())
    }

    @Test
    fun downloadShowsRewardedAdThenStarts() {
        val activity = start()
        var downloads = 0
        UnityPassHelper.showAdForDownload(activity) { downloads++ }
        // The download does not start until afterAd has run the ad's callbacks.
        assertEquals(0, downloads)
        afterAd()
        assertEquals(1, downloads)
    }

    @Test
    fun midRollBreakShowsBannerOverlayAndSkipResumes() {
        val activity = start()
        val player = FrameLayout(activity)
        // The banner is preloaded before the break; the test then counts exactly one BannerView
        // anywhere inside the overlay.
        UnityPassHelper.preloadMidRollBanner(activity)
        var resumed = 0
        UnityPassHelper.showInPlayerMidRollBreak(activity, player) { resumed++ }
        val overlay = player.findViewWithTag<FrameLayout>("vs_player_midroll_overlay")
        assertNotNull(overlay)
        assertEquals(0, resumed)
        fun banners(v: View): Int = if (v is BannerView) 1 else (v as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { banners(g.getChildAt(it)) } } ?: 0
        assertEquals(1, banners(overlay))
        // Skip resumes once and removes the tagged overlay from the player.
        find(overlay, "Skip Ad ▶")!!.performClick()
        assertEquals(1, resumed)
        assertNull(player.findViewWithTag<FrameLayout>("vs_player_midroll_overlay"))
        UnityPassHelper.clearMidRollBanner()
    }

    @Test
    fun phoneLayoutAttachesBannerTvDoesNot() {
        val activity = start(layout = 0)
        val container = FrameLayout(activity)
        assertNotNull(UnityPassHelper.attachMobileBanner(activity, container))
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(1, container.childCount)

        // The same container is reused: with layout 1 the helper also removes the banner added
        // before and hides the container.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("app_layout_key", 1).commit()
        assertNull(UnityPassHelper.attachMobileBanner(activity, container))
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
    }
}
