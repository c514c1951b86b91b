package com.elvarex.cloudstream3

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.preference.PreferenceManager
import com.elvarex.cloudstream3.databinding.ActivityMainBinding
import com.elvarex.cloudstream3.plugins.PluginManager
import com.elvarex.cloudstream3.ui.account.VerseStreamSplashIntro
import com.elvarex.cloudstream3.ui.components.GlossyNavBar
import com.elvarex.cloudstream3.ui.components.GlossyNavState
import com.elvarex.cloudstream3.ui.components.GlossyNavTab
import com.elvarex.cloudstream3.ui.components.NavIcons
import com.elvarex.cloudstream3.ui.livetv.LiveTvViewModel
import com.elvarex.cloudstream3.ui.watchtogether.WatchTogetherDialog
import com.elvarex.cloudstream3.ui.watchtogether.WatchTogetherManager
import com.elvarex.cloudstream3.utils.AppContextUtils
import com.elvarex.cloudstream3.utils.Coroutines.ioSafe
import com.elvarex.cloudstream3.utils.Event
import com.elvarex.cloudstream3.utils.UIHelper.navigate
import com.elvarex.cloudstream3.utils.UnityPassHelper
import com.elvarex.cloudstream3.utils.VerseStreamUpdater
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MainActivity : AppCompatActivity() {
    companion object {
        /** Fired with true once the plugin files are loaded. */
        val mainPluginsLoadedEvent = Event<Boolean>()

        /** Fired with true after [mainPluginsLoadedEvent], for work that follows the load. */
        val afterPluginsLoadedEvent = Event<Boolean>()
    }

    lateinit var binding: ActivityMainBinding

    /** The bottom bar's tabs; the inline (collapsed) bar shows the first two. */
    private val navTabs by lazy {
        listOf(
            GlossyNavTab(R.id.navigation_home, getString(R.string.title_home), NavIcons.home, NavIcons.homeOutline),
            GlossyNavTab(R.id.navigation_search, getString(R.string.title_search), NavIcons.search, NavIcons.search),
            GlossyNavTab(R.id.navigation_live_tv, getString(R.string.title_live_tv), NavIcons.liveTv, NavIcons.liveTvOutline),
            GlossyNavTab(R.id.navigation_settings_interface, getString(R.string.title_settings), NavIcons.settings, NavIcons.settingsOutline),
        )
    }

    private val fullScreenDestinations =
        setOf(R.id.navigation_player, R.id.navigation_setup_language, R.id.navigation_setup_layout)

    private val navHost: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val navController: NavController get() = navHost.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonActivity.setActivityInstance(this)
        // The language chosen in setup, before any view is made; with none stored, the device's.
        CommonActivity.setLocale(this, PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.locale_key), null))
        UnityPassHelper.initialize(applicationContext)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.mobile_navigation)
            supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host).commitNow()
            // First run: the setup steps come before home until one of them marks setup done.
            if (CloudStreamApp.getKey<Boolean>("HAS_DONE_SETUP") != true) navigate(R.id.navigation_setup_language)
        }
        GlossyNavState.loadSettings(this)
        setUpNavBar()
        val showSplash = savedInstanceState == null
        binding.composeView.setContent {
            WatchTogetherDialog()
            // The splash covers the start and leaves when it has faded out.
            var splash by remember { mutableStateOf(showSplash) }
            if (splash) VerseStreamSplashIntro(onFinished = { splash = false })
        }
        WatchTogetherManager.setMovieLaunchHandler { AppContextUtils.loadResult(it.url, it.apiName, it.title, 1) }
        intent?.data?.takeIf { it.isHierarchical }?.getQueryParameter("room")?.let { WatchTogetherManager.openDialogWithCode(it) }
        // The live catalogue's load begins once the local plugins have loaded, so its bootstrap finds Cricify.
        ioSafe {
            PluginManager.loadAllLocalPlugins(applicationContext)
            LiveTvViewModel.preloadInBackground(applicationContext)
        }
        VerseStreamUpdater.initAutoUpdate(this)
    }

    /** Shows [card] in a small popup from which its result page opens. */
    fun loadPopup(card: SearchResponse) {
        MaterialAlertDialogBuilder(this)
            .setTitle(card.name)
            .setPositiveButton(R.string.home_more_info) { _, _ -> AppContextUtils.loadSearchResult(this, card) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onResume() {
        super.onResume()
        CommonActivity.setActivityInstance(this)
    }

    private fun setUpNavBar() {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val index = navTabs.indexOfFirst { it.id == destination.id }
            if (index >= 0) GlossyNavState.selectedIndex = index
            // The player and the first-run setup steps take the whole screen.
            GlossyNavState.isNavVisible = destination.id !in fullScreenDestinations
            applyInterfaceNavigationSettings()
        }
        binding.composeBottomNav.setContent {
            GlossyNavBar(
                tabs = navTabs,
                selectedIndex = GlossyNavState.selectedIndex,
                isInline = GlossyNavState.isInline,
                onTabSelected = { index -> navigateToTab(index) },
                // The active tab again: back to its first screen.
                onActiveTabTap = { index -> navController.popBackStack(navTabs[index].id, false) },
                onExpandRequest = { GlossyNavState.expand() },
            )
        }
    }

    private fun navigateToTab(index: Int) {
        val tab = navTabs.getOrNull(index) ?: return
        navController.navigate(tab.id, null, navOptions {
            launchSingleTop = true
            popUpTo(navController.graph.startDestination) {}
        })
    }

    /** Shows or hides the bottom bar as the (re)loaded interface settings say. */
    fun applyInterfaceNavigationSettings() {
        binding.composeBottomNav.isVisible = GlossyNavState.isNavVisible
    }

    /** Rebuilds the home or search screen in front, so its cards take the new interface settings. */
    fun reloadHomeAndSearch() {
        val id = navController.currentDestination?.id
        if (id != R.id.navigation_home && id != R.id.navigation_search) return
        val fragments = navHost.childFragmentManager
        val current = fragments.primaryNavigationFragment ?: return
        fragments.beginTransaction().detach(current).commitNow()
        fragments.beginTransaction().attach(current).commitNow()
    }
}
