package com.elvarex.cloudstream3

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elvarex.cloudstream3.databinding.ActivityMainBinding
import com.elvarex.cloudstream3.plugins.PluginManager
import com.elvarex.cloudstream3.ui.watchtogether.WatchTogetherDialog
import com.elvarex.cloudstream3.ui.watchtogether.WatchTogetherManager
import com.elvarex.cloudstream3.utils.AppContextUtils
import com.elvarex.cloudstream3.utils.Coroutines.ioSafe
import com.elvarex.cloudstream3.utils.Event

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
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.composeView.setContent { WatchTogetherDialog() }
        WatchTogetherManager.setMovieLaunchHandler { AppContextUtils.loadResult(it.url, it.apiName, it.title, 1) }
        intent?.data?.takeIf { it.isHierarchical }?.getQueryParameter("room")?.let { WatchTogetherManager.openDialogWithCode(it) }
        ioSafe { PluginManager.loadAllLocalPlugins(applicationContext) }
    }

    override fun onResume() {
        super.onResume()
        CommonActivity.setActivityInstance(this)
    }
}
