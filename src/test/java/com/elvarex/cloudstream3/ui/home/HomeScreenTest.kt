/*
 * Tests the home screen against fake providers that replace the loaded ones. RowsApi answers a
 * main page of numbered rows and cards, with a gate to hold the answer and a tag that marks fresh
 * rows. useProviders swaps APIHolder.apis and returns the undo, which each test calls during
 * cleanup. await and visibleTexts poll the UI while providers load on other threads.
 * HomeScreenTest covers the provider chips, selecting a provider and the repository icons;
 * HomeCacheTest covers cached rows that are shown before the provider answers.
 */
package com.elvarex.cloudstream3.ui.home

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.HomePageResponse
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.MainPageData
import com.elvarex.cloudstream3.MainPageRequest
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.TvType
import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.newMovieSearchResponse
import com.elvarex.cloudstream3.ui.settings.extensions.RepositoryData
import com.elvarex.cloudstream3.utils.DataStore.setKey
import com.elvarex.cloudstream3.utils.DataStoreHelper
import com.elvarex.cloudstream3.utils.HomeCacheManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.io.File

/** A test provider: its main page is [sections] rows of three movies, answered after [gate]. */
class RowsApi(
    override var name: String,
    override val supportedTypes: Set<TvType> = setOf(TvType.Movie),
    private val sections: Int = 1,
) : MainAPI() {
    /**
     * Each getMainPage call suspends on this first; the default returns at once.
     */
    var gate: suspend () -> Unit = {}
    /**
     * Appended to every row and card name, so a page built after setting it differs from earlier
     * ones.
     */
    var tag = ""
    override val hasMainPage = true
    override val mainPage = listOf(MainPageData("Latest", "latest"))

    override suspend fun getMainPage(page: Int, request: MainPageRequest): HomePageResponse {
        gate()
        return HomePageResponse((1..sections).map { s ->
            HomePageList("$name row $s$tag", (1..3).map { newMovieSearchResponse("$name $s.$it$tag", "https://example.org/$s/$it") })
        })
    }
}

/** Puts [providers] in place of the loaded ones until the returned function is called. */
fun useProviders(vararg providers: MainAPI): () -> Unit {
    // The old list is held, so the undo assigns exactly what was there, and calling it twice does
    // the same.
    val before = APIHolder.apis
    APIHolder.apis = providers.toList()
    return { APIHolder.apis = before }
}

/** Waits up to 30 s of real time (providers answer on other threads) for [condition]. */
fun ComposeTestRule.await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        // waitForIdle lets Compose and the main looper settle before each check.
        waitForIdle()
        if (condition()) return
        // Checked after the condition, so a condition met at the deadline still passes; the sleep
        // lets provider threads run.
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        Thread.sleep(50)
    }
}

/** The first shown TextView under [this] whose text is [text]. */
private fun View.shownViewWithText(text: String): View =
    ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }

/** The texts of the shown TextViews of [activity]. */
fun visibleTexts(activity: Activity): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
        // Anything not VISIBLE, whether INVISIBLE or GONE, hides its whole subtree, so the walk
        // stops there.
        if (v.visibility != View.VISIBLE) return
        // Buttons and EditTexts are TextViews too, so their texts are included.
        if (v is TextView) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    // Starts at the activity's decor view, so texts in other windows, such as dialogs, are not
    // read.
    walk(activity.window.decorView)
    return out
}

/**
 * Every test here runs on a 1400 by 800 dp screen.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w1400dp-h800dp")
class HomeScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var restore: () -> Unit
    private lateinit var activity: MainActivity
    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * The names are chosen for the chip rules: three are sorted by name in mixed case, one mixes
     * NSFW with Movie, two are named None and Random, and one is NSFW only.
     */
    @Before fun providers() {
        restore = useProviders(
            RowsApi("Gamma"), RowsApi("Beta"), RowsApi("alpha"), RowsApi("Mixed", setOf(TvType.NSFW, TvType.Movie)),
            RowsApi("None"), RowsApi("Random"), RowsApi("Spicy", setOf(TvType.NSFW)),
        )
    }

    /**
     * Runs even after a failure, so later tests see the loaded providers again.
     */
    @After fun cleanUp() {
        scenario?.close()
        restore()
    }

    private fun launch() {
        com.elvarex.cloudstream3.CloudStreamApp.setKey("HAS_DONE_SETUP", true)
        scenario = ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
    }

    /** The shown provider chips, left to right. */
    private fun chipOrder(vararg names: String) =
        names.sortedBy { compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.left }

    @Test
    fun barListsProvidersByNameOrUserOrderWithoutNoneRandomOrNsfwOnlyAndFiltersBySearch() {
        launch()
        // fetchSemanticsNode throws until the chip exists, so the wait lasts until the providers
        // are read.
        compose.await { runCatching { compose.onNodeWithText("Gamma").fetchSemanticsNode() }.isSuccess }
        // Names are sorted ignoring case. The arguments are shuffled, so only each chip's
        // on-screen left edge decides the order.
        assertEquals(listOf("alpha", "Beta", "Gamma", "Mixed"), chipOrder("Mixed", "Gamma", "alpha", "Beta"))
        // None and Random are left out by name, and Spicy because NSFW is its only type; Mixed
        // stays since it also supports Movie.
        listOf("None", "Random", "Spicy").forEach { compose.onNodeWithText(it).assertDoesNotExist() }

        DataStoreHelper.providerOrder = listOf("Mixed", "Beta")
        compose.waitForIdle()
        // The user-ordered Mixed and Beta come first in that order, then the rest by name: alpha,
        // Gamma.
        assertEquals(listOf("Mixed", "Beta", "alpha", "Gamma"), chipOrder("Gamma", "alpha", "Beta", "Mixed"))

        compose.onNodeWithText("Search providers...").performClick()
        // " AMM " matches only Gamma, so the query is trimmed and compared without case.
        compose.onNode(hasSetTextAction()).performTextInput(" AMM ")
        compose.onNodeWithText("Gamma").assertExists()
        listOf("alpha", "Beta", "Mixed").forEach { compose.onNodeWithText(it).assertDoesNotExist() }
    }

    @Test
    fun selectingAProviderLoadsItsMainPageIntoTheRows() {
        launch()
        compose.await { runCatching { compose.onNodeWithText("Beta").fetchSemanticsNode() }.isSuccess }
        // The tap both loads the rows and stores the provider as the current home page.
        compose.onNodeWithText("Beta").performClick()
        compose.await { "Beta row 1" in visibleTexts(activity) }
        assertTrue(visibleTexts(activity).containsAll(listOf("Beta 1.1", "Beta 1.2", "Beta 1.3")))
        assertEquals("Beta", DataStoreHelper.currentHomePage)

        // A card tap opens the item's result page.
        val title = activity.window.decorView.shownViewWithText("Beta 1.2")
        // Climbs from the title through its parents to the first view with a click listener, the
        // card itself.
        generateSequence<View>(title) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Runs the navigation that the click posted.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.navigation_results_phone, host.navController.currentDestination?.id)
    }

    @Test
    fun providerIconsComeFromTheRepositoryPluginLists() {
        val base = StubServer.start()
        val fetched = mutableListOf<String>()
        // Serves each icon from the stub's data folder and records every requested path.
        StubServer.route("/repo/icons/") { ex ->
            synchronized(fetched) { fetched += ex.requestURI.path }
            // The path without its leading slash names a file under dataDir, so
            // /repo/icons/alpha_128.png reads repo/icons/alpha_128.png.
            StubServer.send(ex, 200, File(StubServer.dataDir, ex.requestURI.path.removePrefix("/")).readBytes(), "image/png")
        }
        // Stores one repository whose list lives on the stub server; the icons are expected to be
        // fetched through it.
        ApplicationProvider.getApplicationContext<android.content.Context>()
            .setKey("REPOSITORIES_KEY", arrayOf(RepositoryData("Home test providers", "$base/repo/repository.json")))
        launch()
        // The list is read under its lock because the stub records requests on its own threads.
        compose.await { synchronized(fetched) { fetched.containsAll(listOf("/repo/icons/alpha_128.png", "/repo/icons/beta_128.png")) } }
    }
}

@RunWith(AndroidJUnit4::class)
class HomeCacheTest {
    @Test
    fun lastRowsShowBeforeTheProviderAnswersAndChangedRowsReplaceThem() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val api = RowsApi("Cached")
        val restore = useProviders(api)
        try {
            // Builds the page before the gate and tag change: "Cached row 1" with cards 1.1 to
            // 1.3, which is saved as the cache.
            val oldRows = runBlocking { api.getMainPage(1, MainPageRequest("Latest", "latest", false)).items }
            HomeCacheManager.saveHomeCache(context, "Cached", oldRows)
            val answer = CompletableDeferred<Unit>()
            // From here each page request waits on answer, so only the cache can be shown.
            api.gate = { answer.await() }
            // The fresh answer renames every row and card with " new", so it differs from the
            // cache.
            api.tag = " new"

            val viewModel = HomeViewModel()
            viewModel.loadAndCancel("Cached")
            // The cast fails unless page already holds Success, showing the cached rows were
            // published before the provider answered.
            val restored = (viewModel.page.value as Resource.Success).value
            assertEquals(listOf("Cached 1.1", "Cached 1.2", "Cached 1.3"), restored.single().list.map { it.name })

            // Releases the waiting request.
            answer.complete(Unit)
            val end = System.currentTimeMillis() + 5000
            // Polls by identity until page holds a new list, for 5 s at most, running the main
            // looper for posted updates.
            while ((viewModel.page.value as Resource.Success).value === restored && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val fresh = (viewModel.page.value as Resource.Success).value
            assertTrue(HomeCacheManager.hasContentChanged(restored, fresh))
            assertEquals("Cached 1.1 new", fresh.single().list.first().name)
            // The fresh answer also replaced the saved cache.
            assertEquals("Cached row 1 new", HomeCacheManager.loadHomeCache(context, api)!!.single().name)
        } finally {
            restore()
        }
    }
}
