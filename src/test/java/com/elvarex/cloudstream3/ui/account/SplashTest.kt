/*
 * Launches MainActivity with the Compose clock paused and moves it by hand. This fixes the times
 * at which the splash is checked: the tagline is present at start and after 1000 ms, and it is
 * gone after 2500 ms, once the splash has finished.
 */
package com.elvarex.cloudstream3.ui.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SplashTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun splashRunsAtStartAndHidesWhenItCallsOnFinished() {
        // With auto-advance off, animations move only on advanceTimeBy, so each assertion falls at
        // a known clock time.
        compose.mainClock.autoAdvance = false
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        val tagline = compose.onNodeWithText("WATCH ANYTHING  •  ANYTIME")
        tagline.assertExists()
        compose.mainClock.advanceTimeBy(1000)
        tagline.assertExists()
        compose.mainClock.advanceTimeBy(1500)
        compose.waitForIdle()
        tagline.assertDoesNotExist()
        scenario.close()
    }
}
