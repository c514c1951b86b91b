package com.elvarex.cloudstream3

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.elvarex.cloudstream3.databinding.ActivityMainBinding
import com.elvarex.cloudstream3.plugins.PluginManager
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonActivity.setActivityInstance(this)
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
        binding.composeView.setContent { WatchTogetherDialog() }
        WatchTogetherManager.setMovieLaunchHandler { AppContextUtils.loadResult(it.url, it.apiName, it.title, 1) }
        intent?.data?.takeIf { it.isHierarchical }?.getQueryParameter("room")?.let { WatchTogetherManager.openDialogWithCode(it) }
        ioSafe { PluginManager.loadAllLocalPlugins(applicationContext) }
        LiveTvViewModel.preloadInBackground(applicationContext)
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

    /** Applies the Interface page's navigation settings (filled by the nav bar host). */
    fun applyInterfaceNavigationSettings() {}

    /** Reloads home and search after an Interface setting changed (filled by their hosts). */
    fun reloadHomeAndSearch() {}

    override fun onResume() {
        super.onResume()
        CommonActivity.setActivityInstance(this)
    }
}
