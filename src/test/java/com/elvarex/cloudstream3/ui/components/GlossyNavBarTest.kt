/*
 * MainNavBarTest drives the nav bar inside a launched MainActivity. It checks the four tabs, that
 * tapping Search moves the nav host and the selected index, and that scrolling the home list
 * collapses the bar to icons and expands it again. GlossyNavBarTest renders the bar on its own and
 * records which callback each tap fires. GlossyNavState is shared across tests, so each activity
 * test expands it first.
 */
package com.elvarex.cloudstream3.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.ui.home.RowsApi
import com.elvarex.cloudstream3.ui.home.await
import com.elvarex.cloudstream3.ui.home.useProviders
import com.elvarex.cloudstream3.ui.home.visibleTexts
import com.elvarex.cloudstream3.utils.DataStoreHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainNavBarTest {
    @get:Rule val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * GlossyNavState outlives the activity, so a collapsed state left by one test is reset before
     * the next.
     */
    @Before fun expanded() = GlossyNavState.expand()

    @After fun close() { scenario?.close() }

    private fun launch(): MainActivity {
        // onActivity runs its block before launch returns, so activity is assigned by then.
        lateinit var activity: MainActivity
        com.elvarex.cloudstream3.CloudStreamApp.setKey("HAS_DONE_SETUP", true)
        // The scenario is kept so that close can end it after each test, even a failed one.
        scenario = ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        return activity
    }

    @Test
    fun barShowsTheAppTabsAndATapOpensAnotherDestination() {
        val activity = launch()
        listOf("Home", "Search", "Live TV", "Settings").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        compose.onNodeWithText("Search").performClick()
        compose.waitForIdle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.navigation_search, host.navController.currentDestination?.id)
        // Search is the second tab shown, so its index is 1, with Home at 0.
        assertEquals(1, GlossyNavState.selectedIndex)
    }

    @Test
    fun scrollingTheHomeListDownCollapsesTheBarInlineAndUpExpandsIt() {
        // Eight sections give a list tall enough to scroll 400 px; finally puts the earlier
        // providers back.
        val restore = useProviders(RowsApi("Rows", sections = 8))
        try {
            // Set before launch, so the home list asks the Rows provider for its page.
            DataStoreHelper.currentHomePage = "Rows"
            val activity = launch()
            compose.await { "Rows row 1" in visibleTexts(activity) }
            val list = activity.findViewById<RecyclerView>(R.id.home_master_recycler)!!
            list.scrollBy(0, 400)
            compose.waitForIdle()
            // When collapsed, the bar drops its text labels but keeps the Search icon, which is
            // found by content description.
            compose.onNodeWithText("Live TV").assertDoesNotExist()
            compose.onNodeWithContentDescription("Search").assertIsDisplayed()
            // Scrolling back the same 400 px is expected to bring the labels back.
            list.scrollBy(0, -400)
            compose.waitForIdle()
            compose.onNodeWithText("Live TV").assertIsDisplayed()
        } finally {
            restore()
        }
    }
}

@RunWith(AndroidJUnit4::class)
class GlossyNavBarTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun tapOnTheActiveTabIsReportedAndOnAnotherSelectsIt() {
        val tabs = listOf(
            GlossyNavTab(1, "One", NavIcons.home, NavIcons.homeOutline),
            GlossyNavTab(2, "Two", NavIcons.search, NavIcons.search),
        )
        val reports = mutableListOf<String>()
        compose.setContent {
            var selected by remember { mutableIntStateOf(0) }
            GlossyNavBar(tabs, selected, false,
                onTabSelected = { reports += "selected $it"; selected = it },
                onActiveTabTap = { reports += "active $it" },
                onExpandRequest = {})
        }
        // Index 0 is already selected, so this tap is reported as an active-tab tap, not as a
        // selection.
        compose.onNodeWithText("One").performClick()
        compose.onNodeWithText("Two").performClick()
        compose.onNodeWithText("Two").performClick()
        // Two is reported once as a selection and then, now active, as an active-tab tap.
        assertEquals(listOf("active 0", "selected 1", "active 1"), reports)
    }
}
