/*
 * Opens the interface settings in MainActivity and uses the Compose list to change the tab
 * animation, the glossy bar and the bar colour. It then checks the preference store, the values
 * GlossyNavState holds and the pixels drawn in the bottom bar. After each test the preferences are
 * cleared and GlossyNavState is reloaded from them, so a changed setting does not reach the next
 * test.
 */
package com.elvarex.cloudstream3.ui.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.preference.PreferenceManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.ui.components.GlossyNavState
import com.elvarex.cloudstream3.utils.InterfaceThemeHelper
import com.elvarex.cloudstream3.utils.UIHelper.navigate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
class SettingsInterfaceTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Lazy so that the setup flag is stored before MainActivity is built; it is first touched by
     * the test or, if the test never uses it, by resetNavState.
     */
    private val activity by lazy {
        CloudStreamApp.setKey("HAS_DONE_SETUP", true)
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun resetNavState() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit()
        GlossyNavState.loadSettings(activity)
        // Lets the Compose tree settle after the reload, before the next test starts.
        compose.waitForIdle()
    }

    @Test
    fun listAndSwitchStoreWhereTheReadersReadAndReapplyTheNavSettings() {
        activity.navigate(R.id.navigation_settings_interface)
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)

        compose.onNodeWithText("Tab animation").performScrollTo().performClick()
        compose.onNodeWithText("Instant (No Transition)").performClick()
        // Choosing the instant option stores "none" and turns off the bubble animation in
        // GlossyNavState.
        assertEquals("none", InterfaceThemeHelper.getTabAnimation(activity))
        assertFalse(GlossyNavState.bubbleAnimation)

        compose.onNodeWithText("Glossy Glass Bar").performScrollTo().performClick()
        // Reading with a default of true shows that the switch really wrote false.
        assertFalse(prefs.getBoolean(InterfaceThemeHelper.KEY_NAV_GLOSSY, true))
        assertFalse(GlossyNavState.isGlossyEnabled)
        // With the switch off, the glass bar's description text is gone.
        compose.onNodeWithText("Enable translucent liquid glass navigation bar").assertDoesNotExist()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aChosenNavColourShowsInTheBar() {
        activity.navigate(R.id.navigation_settings_interface)
        compose.onNodeWithText("Navigation bar colour").performScrollTo().performClick()
        compose.onNodeWithText("Emerald Green").performClick()
        compose.waitForIdle()
        val bar = activity.binding.composeBottomNav
        // Draws the bottom bar at its laid-out size into an ARGB bitmap and reads every pixel.
        val bmp = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
        val pixels = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        // Emerald (#10B981) tints the pill under the selected tab: green well above red.
        assertTrue(pixels.any { Color.green(it) > Color.red(it) + 40 })
    }
}
