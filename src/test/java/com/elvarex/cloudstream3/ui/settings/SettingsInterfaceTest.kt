package com.elvarex.cloudstream3.ui.settings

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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class SettingsInterfaceTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val activity by lazy {
        CloudStreamApp.setKey("HAS_DONE_SETUP", true)
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun resetNavState() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit()
        GlossyNavState.loadSettings(activity)
        compose.waitForIdle()
    }

    @Test
    fun listAndSwitchStoreWhereTheReadersReadAndReapplyTheNavSettings() {
        activity.navigate(R.id.navigation_settings_interface)
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)

        compose.onNodeWithText("Tab animation").performScrollTo().performClick()
        compose.onNodeWithText("Instant (No Transition)").performClick()
        assertEquals("none", InterfaceThemeHelper.getTabAnimation(activity))
        assertFalse(GlossyNavState.bubbleAnimation)

        compose.onNodeWithText("Glossy Glass Bar").performScrollTo().performClick()
        assertFalse(prefs.getBoolean(InterfaceThemeHelper.KEY_NAV_GLOSSY, true))
        assertFalse(GlossyNavState.isGlossyEnabled)
        compose.onNodeWithText("Enable translucent liquid glass navigation bar").assertDoesNotExist()
    }
}
