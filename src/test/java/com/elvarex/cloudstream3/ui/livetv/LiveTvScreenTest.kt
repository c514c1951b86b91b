/*
 * Exercises the live TV screen of MainActivity through Compose UI tests, with content served by
 * the stub server. Each test marks setup as done, launches the activity on the live TV destination
 * and then polls the semantics tree for expected texts, because provider loading and searches
 * finish in the background. Providers come from the MultiMedia stub plugin: some tests load it
 * directly, and one copies its JSON into the plugin folder. After each test, removeProviders
 * strips that plugin and its providers from the shared PluginManager and APIHolder collections, so
 * a test that loads nothing sees the screen's absent-provider message. The tests cover tab rows,
 * Retry and Refresh, the plugins-loaded event, search, a stale search that finishes late, and
 * opening result pages.
 */
package com.elvarex.cloudstream3.ui.livetv

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.plugins.Plugin
import com.elvarex.cloudstream3.plugins.PluginManager
import com.elvarex.cloudstream3.utils.UIHelper.navigate
import multimediastub.MultiMediaPlugin
import multimediastub.MultiMediaProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

@RunWith(AndroidJUnit4::class)
class LiveTvScreenTest {
    /**
     * This rule launches no activity of its own. Compose finders work only on the activity opened
     * by openLiveTv, while its scenario is still open.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * This is the exact text the screen shows when no matching provider is registered. Tests wait
     * for it at start and again after removing providers partway through a test.
     */
    private val liveTvAbsent = "JioTV India providers are loading or not installed yet. Tap Refresh in a few seconds."

    @Before
    fun startServer() {
        // The tests read StubServer.dataDir and rely on the data it serves, so the server runs
        // before each test.
        StubServer.start()
    }

    @After
    fun stop() = removeProviders()

    /**
     * Each shared collection is locked while it is edited, since plugin loading may touch it from
     * other threads. Both allProviders and apis are cleaned because apis is a separate list.
     * Besides running after each test, this is also called partway through
     * absentProviderShowsErrorAndRetryAndRefreshReload.
     */
    private fun removeProviders() {
        // Removing from the map's values view also removes the matching entries from the map.
        synchronized(PluginManager.plugins) { PluginManager.plugins.values.removeAll { it is MultiMediaPlugin } }
        synchronized(APIHolder.allProviders) {
            APIHolder.allProviders.removeAll { it is MultiMediaProvider }
            // apis is reassigned with a filtered copy rather than edited in place.
            APIHolder.apis = APIHolder.apis.filterNot { it is MultiMediaProvider }
        }
    }

    /** Starts MainActivity and goes to the MultiMedia destination. */
    private fun openLiveTv(): ActivityScenario<MainActivity> {
        // The flag is stored before launch so MainActivity starts as it would for a returning
        // user.
        com.elvarex.cloudstream3.CloudStreamApp.setKey("HAS_DONE_SETUP", true)
        // Navigation runs inside onActivity, on the main thread, with the created activity. Every
        // caller closes the returned scenario through use.
        return ActivityScenario.launch(MainActivity::class.java).onActivity { it.navigate(R.id.navigation_live_tv) }
    }

    /**
     * Fetching all matching nodes makes a missing text return false instead of failing. A text
     * shown several times still counts as shown.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Polls for up to 15 seconds and throws if the condition is still false. Every given text must
     * be on screen in the same poll.
     */
    private fun waitFor(vararg texts: String) = compose.waitUntil(15_000) { texts.all(::shown) }

    private fun search(query: String) {
        // Clearing first makes the new query replace the old one instead of appending to it.
        // onNode fails unless exactly one editable node exists.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(query)
        // The screen's own Search button; the nav bar's Search label takes no click itself.
        compose.onNode(hasText("Search") and hasClickAction()).performClick()
    }

    /** Taps [name] and checks the result page of that item on [apiName] opened, then goes back. */
    private fun openAndCheckResult(scenario: ActivityScenario<MainActivity>, name: String, apiName: String) {
        // waitForIdle lets the navigation triggered by the tap finish before the back stack is
        // read.
        compose.onNodeWithText(name).performClick()
        compose.waitForIdle()
        // The expected URL comes from running the provider's own search for the item's name.
        // single throws unless exactly one hit comes back, so each checked name must be unique
        // within its provider.
        val url = runBlocking { APIHolder.getApiFromNameNull(apiName)!!.search(name)!!.single().url }
        scenario.onActivity {
            // The NavController is reached through the NavHostFragment, looked up by its container
            // id.
            val nav = (it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            val entry = nav.currentBackStackEntry!!
            assertEquals(R.id.navigation_results_phone, entry.destination.id)
            assertEquals(apiName, entry.arguments?.getString("apiName"))
            assertEquals(url, entry.arguments?.getString("url"))
            // Popping returns to the live TV screen, so the next tap or tab switch starts from
            // there.
            nav.popBackStack()
        }
    }

    @Test
    fun eachTabShowsItsProvidersRows() {
        // The test itself never loads this file. Rows appearing therefore shows that the
        // activity's own plugin load found it; overwrite lets a file left from an earlier run be
        // replaced.
        val plugins = PluginManager.pluginFolder(context).apply { mkdirs() }
        File(StubServer.dataDir.parentFile, "plugins/MultiMedia.json").copyTo(File(plugins, "MultiMedia.json"), true)
        openLiveTv().use {
            // Both India providers have a "Channels" row: each is named after its provider.
            waitFor("JioTV India", "Sunrise Movies")
            // Maps each tab label to a row title expected after tapping that tab. mapOf keeps
            // insertion order, so the tabs are visited in this order.
            mapOf("SmartTube" to "Trending", "Dramas" to "Latest Dramas", "Music" to "Top Songs", "Games" to "Arcade Games • Featured")
                .forEach { (tab, row) ->
                    compose.onNodeWithText(tab).performClick()
                    waitFor(row)
                }
        }
    }

    @Test
    fun absentProviderShowsErrorAndRetryAndRefreshReload() {
        openLiveTv().use {
            waitFor(liveTvAbsent)
            // The plugin is registered while the absent message is still showing. The later Retry
            // tap is what must make the screen pick up the new providers.
            MultiMediaPlugin().load(context)
            compose.onNodeWithText("Retry").performClick()
            waitFor("JioTV India", "Sunrise Movies")
            // After the providers are removed, Refresh has to bring the absent message back. This
            // shows that Refresh reads the provider list again rather than keeping the old rows.
            removeProviders()
            compose.onNodeWithContentDescription("Refresh").performClick()
            waitFor(liveTvAbsent)
        }
    }

    @Test
    fun pluginsLoadedEventsReloadTheTab() {
        openLiveTv().use {
            waitFor(liveTvAbsent)
            MultiMediaPlugin().load(context)
            // Fires the activity's plugins-loaded event directly instead of tapping anything. The
            // tab must reload on that event alone.
            MainActivity.afterPluginsLoadedEvent(true)
            waitFor("JioTV India", "Sunrise Movies")
        }
    }

    @Test
    fun searchShowsTheTabsMatchesOrNoResults() {
        MultiMediaPlugin().load(context)
        openLiveTv().use {
            waitFor("Sunrise Movies")
            search("news")
            // Requires both matches on screen and the unrelated row gone, which shows the search
            // results replaced the rows rather than being added to them.
            compose.waitUntil(15_000) { shown("Metro News 24") && shown("Valley News Live") && !shown("Sunrise Movies") }
            search("zzqx")
            // The expected message quotes the query and names the tab that was searched.
            waitFor("No results found for \"zzqx\" in LiveTV")
        }
    }

    @Test
    fun anEarlierSearchFinishingLastLeavesTheNewerResults() {
        MultiMediaPlugin().load(context)
        // The latch holds back the slow provider's search. The 20-second timeout in its await
        // keeps a failing test from hanging.
        val release = CountDownLatch(1)
        // A second India provider whose search for "news" finishes only when released.
        val slow = object : MainAPI() {
            override var name = "Jio India Slow"
            override suspend fun search(query: String): List<SearchResponse> {
                // Only the "news" query blocks; the later "sunrise" query returns at once.
                if (query == "news") release.await(20, TimeUnit.SECONDS)
                return emptyList()
            }
        }
        // An empty anonymous Plugin is used only to register the slow API.
        object : Plugin() {}.registerMainAPI(slow)
        try {
            openLiveTv().use {
                waitFor("Sunrise Movies")
                search("news")
                // Starts a newer search while the first one is still blocked in the slow provider.
                search("sunrise")
                // Waits until the newer results are shown and the progress text is gone, while the
                // older search is still held.
                compose.waitUntil(15_000) { shown("Sunrise Movies") && !shown("Searching LiveTV...") }
                // Lets the older search finish now, after the newer one has finished.
                release.countDown()
                // waitUntil throws on timeout, and runCatching turns that into a failure result.
                // The assertion therefore checks that the older query's matches never appeared
                // within 3 seconds.
                assertFalse(runCatching { compose.waitUntil(3_000) { shown("Metro News 24") } }.isSuccess)
                assertTrue(shown("Sunrise Movies"))
            }
        } finally {
            // Counting down again frees the slow search if the test failed early; a latch already
            // at zero ignores this call.
            release.countDown()
            // The slow API is not a MultiMediaProvider, so removeProviders would leave it in
            // place; it is removed here by hand.
            synchronized(APIHolder.allProviders) { APIHolder.allProviders.remove(slow); APIHolder.apis = APIHolder.apis - slow }
        }
    }

    @Test
    fun tappingARowItemOrAResultOpensItsResultPage() {
        MultiMediaPlugin().load(context)
        openLiveTv().use { scenario ->
            waitFor("Sunrise Movies")
            // First checks an item from a row on the default tab.
            openAndCheckResult(scenario, "Sunrise Movies", "JioTV India")
            compose.onNodeWithText("Dramas").performClick()
            waitFor("Latest Dramas")
            search("palace")
            waitFor("Moonlit Palace")
            // Then checks a search hit from another provider, reached on the Dramas tab.
            openAndCheckResult(scenario, "Moonlit Palace", "WatchDrama")
        }
    }
}
