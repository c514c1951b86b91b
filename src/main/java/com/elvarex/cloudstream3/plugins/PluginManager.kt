package com.elvarex.cloudstream3.plugins

import android.content.Context
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.mapper
import com.elvarex.cloudstream3.mvvm.logError
import java.io.File

/**
 * Loads the plugin files of the app's plugin folder. A plugin file is JSON that names its plugin
 * class: `{"pluginClassName": "..."}`.
 */
object PluginManager {
    const val PLUGINS_FOLDER = "plugins"

    /** Loaded plugins by their file's path. */
    val plugins: MutableMap<String, BasePlugin> = HashMap()

    private class PluginFile(val pluginClassName: String = "")

    fun pluginFolder(context: Context) = File(context.filesDir, PLUGINS_FOLDER)

    /** Loads every plugin file not loaded yet, then fires both plugins-loaded events. */
    fun loadAllLocalPlugins(context: Context) {
        pluginFolder(context).listFiles()?.sortedBy { it.name }?.forEach { file ->
            if (synchronized(plugins) { plugins.containsKey(file.absolutePath) }) return@forEach
            try {
                loadPlugin(context, file)
            } catch (t: Throwable) {
                logError(t)
            }
        }
        MainActivity.mainPluginsLoadedEvent.invoke(true)
        MainActivity.afterPluginsLoadedEvent.invoke(true)
    }

    private fun loadPlugin(context: Context, file: File) {
        val className = mapper.readValue(file, PluginFile::class.java).pluginClassName
        val plugin = Class.forName(className).getDeclaredConstructor().newInstance() as BasePlugin
        plugin.filename = file.absolutePath
        synchronized(plugins) { plugins[file.absolutePath] = plugin }
        if (plugin is Plugin) plugin.load(context) else plugin.load()
    }
}
