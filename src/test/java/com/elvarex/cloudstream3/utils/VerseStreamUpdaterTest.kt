/*
 * Robolectric tests run the app's update check against StubServer, whose UpdateRoutes fields
 * choose the version offered, the APK path and which routes fail. Each test starts MainActivity,
 * finds the update dialog by idling the main looper, and checks what pressing its positive button
 * leads to: an install of the downloaded APK through a content URI, or a failure toast. Before
 * each test the updater's static dialog field is cleared by reflection, and after each one the
 * routes are reset, since both outlive a single test.
 */
package com.elvarex.cloudstream3.utils

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.UpdateRoutes
import java.io.File

@RunWith(AndroidJUnit4::class)
class VerseStreamUpdaterTest {
    @Before fun serve() {
        StubServer.start()
        // A dialog left by an earlier test's start would block this test's dialog.
        VerseStreamUpdater::class.java.getDeclaredField("activeUpdateDialog")
            .apply { isAccessible = true }.set(null, null)
    }

    @After fun reset() {
        UpdateRoutes.versionCode = null
        UpdateRoutes.versionName = null
        UpdateRoutes.apkPath = null
        UpdateRoutes.down.clear()
    }

    /**
     * Polls what every 50 ms for up to 15 s, idling the main looper before each try so posted work
     * and dialogs appear; gives the first non-null value or throws AssertionError.
     */
    private fun <T> await(what: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Only an AlertDialog still showing counts, so one dismissed earlier reads as none.
     */
    private fun updateDialog(): AlertDialog? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    @Test
    fun startShowsUpdateAndUpdateNowInstallsTheDownloadedApk() {
        // The check runs once per process; this test is the start of a fresh one.
        VerseStreamUpdater::class.java.getDeclaredField("hasCheckedThisSession")
            .apply { isAccessible = true }.setBoolean(null, false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Here the start alone triggers the check, as hasCheckedThisSession was just reset; the
        // other tests call checkUpdate themselves.
        await { updateDialog() }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val install = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content", install.data!!.scheme)
        assertEquals("com.versestream.app.provider", install.data!!.authority)
        val apk = File(activity.cacheDir, install.data!!.lastPathSegment!!)
        // The cached file must match the served APK byte for byte, so the download wrote it whole.
        assertArrayEquals(File(StubServer.dataDir, "updates/VerseStream.apk").readBytes(), apk.readBytes())
    }

    @Test
    fun anErrorAnswerToTheDownloadInstallsNothing() {
        // Offers an APK path the download fails on; the test expects the failure toast and no
        // started activity.
        UpdateRoutes.apkPath = "/updates/missing.apk"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking { VerseStreamUpdater.checkUpdate(activity) }
        await { updateDialog() }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("Update download failed. Please try again.", await { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun sameVersionShowsNothing() {
        // Offers a version the check treats as current, so no dialog shows after idling.
        UpdateRoutes.versionCode = 92
        UpdateRoutes.versionName = "2.0"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking { VerseStreamUpdater.checkUpdate(activity) }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(updateDialog())
    }

    @Test
    fun failingFirstUrlFallsThroughToTheNext() {
        // Marks the update.json route as down; a dialog still appearing shows the check went on to
        // another URL.
        UpdateRoutes.down += "/update.json"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking { VerseStreamUpdater.checkUpdate(activity) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(updateDialog()!!.isShowing)
    }
}
