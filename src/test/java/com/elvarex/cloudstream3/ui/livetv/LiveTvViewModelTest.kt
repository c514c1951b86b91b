/*
 * Tests LiveTvViewModel under Robolectric, against the Cricify plugin file served by the stub
 * server. Most tests place that file, load local plugins and then call loaded, which starts
 * loading and runs the main looper until both the loading flag and the refresh flag are false.
 * Assertions then read uiState. Several tests build a second, fresh LiveTvViewModel to check what
 * it restores from stored state, such as the catalogue and favorites. The top-level helpers are
 * shared with GeneratorPlayerTest, and removeCricify runs after each test so Cricify registrations
 * do not carry over into the shared plugin and provider collections.
 */
package com.elvarex.cloudstream3.ui.livetv

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cncverse.Cricify
import com.cncverse.CricifyPlugin
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.ui.HlsTestProvider
import com.elvarex.cloudstream3.ui.player.GeneratorPlayer
import com.elvarex.cloudstream3.ui.watchtogether.awaitOffMain
import com.elvarex.cloudstream3.utils.ExtractorLinkType
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import com.elvarex.cloudstream3.plugins.PluginManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.File

/** The README's start: the stub server runs and the Cricify plugin file lies in the plugin folder. */
internal fun placeCricifyPluginFile(context: Context) {
    // The server must be running before dataDir is read.
    StubServer.start()
    // The plugin file sits in a plugins folder beside the stub data directory. overwrite = true
    // lets repeated tests copy it again.
    File(StubServer.dataDir.parentFile, "plugins/Cricify.json")
        .copyTo(File(PluginManager.pluginFolder(context).apply { mkdirs() }, "Cricify.json"), overwrite = true)
}

/** Removes the Cricify plugin and the providers it registered. */
internal fun removeCricify() {
    synchronized(PluginManager.plugins) { PluginManager.plugins.values.removeAll { it is CricifyPlugin } }
    // apis is a separate list from allProviders, so it is reassigned with a filtered copy under
    // the same lock.
    synchronized(APIHolder.allProviders) {
        APIHolder.allProviders.removeAll { it is Cricify }
        APIHolder.apis = APIHolder.apis.filter { it !is Cricify }
    }
}

@RunWith(AndroidJUnit4::class)
class LiveTvViewModelTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = removeCricify()

    /**
     * A polling loop: each round runs the tasks queued on the main looper, then sleeps 20 ms so
     * background work can post its results. It throws IllegalStateException "timed out" after 20
     * seconds. The condition is checked before the first round, so a condition that is already
     * true returns at once.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** The start's plugin load of the Cricify plugin file. */
    private fun loadCricifyPlugin() {
        placeCricifyPluginFile(context)
        // Loading the local plugins reads the folder and registers the plugin's API.
        PluginManager.loadAllLocalPlugins(context)
    }

    /**
     * By default a new viewmodel is created; a caller can pass its own instead.
     */
    private fun loaded(vm: LiveTvViewModel = LiveTvViewModel()): LiveTvViewModel {
        vm.ensureLoaded(context)
        // Both flags must be false at the same time before the state is read.
        await { vm.uiState.value.run { !isLoadingEvents && !isRefreshing } }
        return vm
    }

    @Test
    fun catalogueLoadsAfterBootstrapEnablesCategoriesAndIsRestoredFromSnapshot() {
        loadCricifyPlugin()
        // After loading, exactly one Cricify API is registered, and this checks its name.
        assertEquals(listOf("Cricify Live Events"), APIHolder.apis.filterIsInstance<Cricify>().map { it.name })

        val state = loaded().uiState.value

        assertEquals(listOf("Sports", "India", "News"), state.categories.map { it.name })
        // Index 1 is the second category in the order asserted on the line above.
        assertEquals(listOf("Star Sports 1 HD", "Star Plus", "Zee TV", "Colors"), state.categories[1].channels.map { it.name })
        assertEquals(listOf("Mumbai Indians vs Chennai Super Kings", "Arsenal vs Chelsea", "Monaco Grand Prix", "Pereira vs Hill"),
            state.events.map { it.response.name })
        assertTrue(state.sportsChannels.map { it.name }.containsAll(listOf("Sky Sports Cricket HD", "Willow TV", "TNT Sports 1")))
        assertEquals(listOf("Cricify"), state.availableProviders)

        // This viewmodel is never told to load, so everything it holds has to come from state
        // stored by the first one.
        val restored = LiveTvViewModel().uiState.value
        assertEquals(state.events.map { it.leagueTitle to it.isLive }, restored.events.map { it.leagueTitle to it.isLive })
        assertEquals(state.sportsChannels.map { it.url }, restored.sportsChannels.map { it.url })
        assertEquals(state.categories.map { it.name to it.channels.size }, restored.categories.map { it.name to it.channels.size })
    }

    @Test
    fun startThroughMainActivityLoadsCategoriesAndSportsChannels() {
        // The README's start: stub server, the plugin file in the plugin folder, a returning user.
        placeCricifyPluginFile(context)
        CloudStreamApp.setKey("HAS_DONE_SETUP", true)
        // The activity is created before any work in the background reads the plugin list, and the
        // plugin file is loaded while the main thread is still busy starting the activity.
        val started = synchronized(PluginManager.plugins) { Robolectric.buildActivity(MainActivity::class.java).create() }
        // The activity lifecycle is moved on only once a Cricify API has been registered.
        awaitOffMain(20_000) { APIHolder.apis.any { it is Cricify } }
        started.start().postCreate(null).resume().visible()
        // Polls the shared instance, since this test creates no viewmodel of its own.
        // hasLiveProviders must also be true, so an idle state from before the providers arrived
        // does not pass the wait.
        await { LiveTvViewModel.getOrCreateShared().uiState.value.run { hasLiveProviders && !isLoadingEvents && !isRefreshing } }

        val state = LiveTvViewModel.getOrCreateShared().uiState.value
        assertEquals(listOf("Sports", "India", "News"), state.categories.map { it.name })
        assertTrue(state.sportsChannels.map { it.name }.containsAll(listOf("Sky Sports Cricket HD", "Willow TV", "TNT Sports 1")))
        // Ends the activity lifecycle.
        started.pause().stop().destroy()
    }

    @Test
    fun selectingTabSportStatusProviderCategoryAndFavoritesFilterChangesState() {
        loadCricifyPlugin()
        val vm = loaded()
        val news = vm.uiState.value.categories.first { it.name == "News" }

        // Each call sets one field; all of them are checked together afterwards.
        vm.selectSubTab(LiveTvSubTab.CATEGORIES)
        vm.openCategory(news)
        vm.selectSport(SportKind.CRICKET)
        vm.selectStatus(EventStatusFilter.LIVE)
        vm.toggleFavoritesFilter()
        with(vm.uiState.value) {
            assertEquals(LiveTvSubTab.CATEGORIES, subTab)
            assertEquals(news, selectedCategory)
            assertEquals(SportKind.CRICKET, selectedSport)
            assertEquals(EventStatusFilter.LIVE, selectedStatus)
            assertTrue(showFavoritesOnly)
        }

        // Another provider key closes the open category and reloads the catalogue.
        vm.selectProvider("Other")
        assertEquals(null, vm.uiState.value.selectedCategory)
        // Waits for the reload started by the provider change; the catalogue still has its three
        // categories afterwards.
        await { !vm.uiState.value.isRefreshing }
        assertEquals(3, vm.uiState.value.categories.size)
    }

    @Test
    fun channelSearchFindsChannelsAcrossProvidersAndIgnoresOneLetter() {
        loadCricifyPlugin()
        val vm = loaded()

        vm.updateSearchQuery("star")
        await { vm.uiState.value.run { !isSearchingRemote && remoteSearchResults.isNotEmpty() } }
        // Compared as a set, so result order does not matter. Each pair is a name and its apiName,
        // and the same name prefix matches under two apiNames.
        assertEquals(setOf("Star Sports 1" to "Sports", "Star Sports 1 HD" to "India", "Star Plus" to "India"),
            vm.uiState.value.remoteSearchResults.map { it.name to it.apiName }.toSet())

        // Padded with spaces, the query still has a single letter, which clears the results and
        // starts no search.
        vm.updateSearchQuery(" s ")
        // Only one idle pass is run here, because no search is expected to start that await would
        // need to wait for.
        ShadowLooper.idleMainLooper()
        assertTrue(vm.uiState.value.remoteSearchResults.isEmpty())
        assertFalse(vm.uiState.value.isSearchingRemote)
    }

    @Test
    fun favoritesToggleAndPersist() {
        loadCricifyPlugin()
        val vm = loaded()
        // Takes the first channel of the News category, whose name the next assertions check.
        val bbc = vm.uiState.value.categories.first { it.name == "News" }.channels.first()

        vm.toggleFavorite(bbc)
        // A fresh viewmodel reads favorites from storage, which shows that the toggle was
        // persisted.
        val favorites = LiveTvViewModel().uiState.value.favorites
        assertEquals(listOf("BBC News"), favorites.map { it.name })
        // Converting the stored favorite back gives the URL of the channel it was made from.
        assertEquals(bbc.url, vm.favoriteAsSearchResponse(favorites.single()).url)

        // A second toggle removes the favorite, both in this viewmodel and in storage.
        vm.toggleFavorite(bbc)
        assertTrue(vm.uiState.value.favorites.isEmpty())
        assertTrue(LiveTvViewModel().uiState.value.favorites.isEmpty())
    }

    @Test
    fun playingChannelFillsStreamPickerAndPickedLinkPlaysThroughAdGateWithFallbackGenerator() {
        loadCricifyPlugin()
        // An activity holding the app's navigation, as MainActivity does.
        val started = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = started.get()
        val nav = NavHostFragment.create(R.navigation.mobile_navigation)
        // The container gets the id that the navigation code looks up. commitNow attaches the
        // NavHostFragment before playItem navigates.
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.nav_host_fragment })
        activity.supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, nav).commitNow()
        val vm = loaded()
        // Its own stream is offline; the same channel in another category plays.
        val starSports = vm.uiState.value.categories.first { it.name == "Sports" }.channels.first { it.name == "Star Sports 1" }

        vm.playItem(activity, starSports)
        // Playing a channel first fills the stream picker rather than navigating.
        await { vm.uiState.value.streamPicker != null }
        val links = vm.uiState.value.streamPicker!!.links
        // The master URL carries the query value of the HD channel, which is the working stream
        // from another category.
        val master = "${StubServer.baseUrl}/hls/master.m3u8?ch=star-sports-1-hd"
        // Expected order: the master playlist first, then its 1080p and 720p variants.
        assertEquals(listOf(master, "${StubServer.baseUrl}/hls/1080p.m3u8", "${StubServer.baseUrl}/hls/720p.m3u8"),
            links.map { it.link.url })
        assertEquals(listOf("FHD", "FHD", "HD"), links.map { it.qualityBadge })
        assertEquals("HD (720p)", links[2].label)

        // Picks the third link, the 720p one.
        vm.playResolvedLink(activity, links[2])
        HlsTestProvider.watchIn720p()
        await { nav.navController.currentDestination?.id == R.id.navigation_player }
        // The generator is read back from the player entry's arguments. The cast fails if the
        // player was given another generator type.
        val generator = GeneratorPlayer.generatorOf(nav.navController.currentBackStackEntry?.arguments) as LiveTvFallbackGenerator

        // Collects the URL of every link the generator emits, in order. runBlocking is used
        // because generateLinks suspends.
        fun generate(clearCache: Boolean) = ArrayList<String>().also { urls ->
            runBlocking { generator.generateLinks(clearCache, ExtractorLinkType.entries.toSet(), { urls += it.first!!.url }, {}, 0, false) }
        }
        // Without clearing the cache, the picked link comes first and the rest keep their order:
        // with links [master, 1080p, 720p], the result is [720p, master, 1080p].
        assertEquals(links.map { it.link.url }.let { listOf(it[2], it[0], it[1]) }, generate(clearCache = false))
        // With clearCache, only the master URL is produced.
        assertEquals(listOf(master), generate(clearCache = true))
        started.pause().stop().destroy() // releases the player
    }

    @Test
    fun eventsParseTeamsTimesLiveEndedFlagsAndSports() {
        loadCricifyPlugin()
        // Events are keyed by name for lookup. If two events shared a name, associateBy would keep
        // the last one.
        val events = loaded().uiState.value.events.associateBy { it.response.name }

        with(events.getValue("Mumbai Indians vs Chennai Super Kings")) {
            assertEquals(listOf("Mumbai Indians", "Chennai Super Kings", "19:30", "CRICKET | IPL 2025"),
                listOf(teamA, teamB, timeText, leagueTitle))
            // teamAImg!! throws if the event parsed no image for team A.
            assertTrue(isLive && isMatchCard && !isEnded && teamAImg!!.endsWith("team.png"))
            assertEquals(SportKind.CRICKET, sportKind)
        }
        with(events.getValue("Pereira vs Hill")) {
            assertTrue(isEnded && !isLive)
            assertEquals(SportKind.FIGHT, sportKind)
        }
        // An event that is neither live nor ended keeps a time text with the weekday.
        with(events.getValue("Arsenal vs Chelsea")) {
            assertTrue(!isEnded && !isLive)
            assertEquals(listOf("Arsenal", "Chelsea", "Sat 20:30"), listOf(teamA, teamB, timeText))
            assertEquals(SportKind.FOOTBALL, sportKind)
        }
        with(events.getValue("Monaco Grand Prix")) {
            // This event is not shown as a match card.
            assertFalse(isMatchCard)
            assertEquals(SportKind.MOTORSPORT, sportKind)
        }
    }
}
