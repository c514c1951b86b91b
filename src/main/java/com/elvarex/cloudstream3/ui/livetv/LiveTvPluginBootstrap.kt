/*
 * Finds loaded plugins whose class name or filename contains "cricify", forces every category they
 * expose to enabled in the plugin's SharedPreferences, reloads the plugin and resynchronizes the
 * app's provider lists. ensureLivePlaylistsEnabled is the entry point: it snapshots
 * PluginManager.plugins, records each match's class loader and filename, and hands the plugin to
 * processCricifyPlugin, which reads category lists by reflection, writes the flags and calls
 * reloadPlugin. The category map and class loader sit in volatile fields read by
 * getCricifyCategoryMeta and createCricifyM3uApi, so those return null until a pass has found the
 * plugin. Changes to APIHolder.allProviders happen inside its withLock block.
 */
package com.elvarex.cloudstream3.ui.livetv

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.CommonActivity
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.plugins.BasePlugin
import com.elvarex.cloudstream3.plugins.Plugin
import com.elvarex.cloudstream3.plugins.PluginManager

import java.lang.reflect.Field

/**
 * Ensures the Cricify playlist plugin loads and all Cricify-backed categories are enabled
 * without user interaction.
 */
object LiveTvPluginBootstrap {
    private const val TAG = "LiveTvBootstrap"
    /**
     * Marker flag set after every category has been forced on; together with all flags true and
     * more than one matching provider it lets later passes skip the reload.
     */
    private const val PREF_BOOTSTRAPPED_KEY = "__versestream_cricify_playlists_enabled_v3__"
    /**
     * Serializes whole bootstrap passes so two callers never reload the plugin at the same time.
     */
    private val bootstrapLock = Any()

    // Reflective cache for Cricify categories
    data class CricifyCategoryMeta(
        val title: String,
        val iconUrl: String?,
        val catLink: String?,
        val orderIndex: Int,
        val isCustomType: Boolean
    )
    
    /**
     * Keyed by the trimmed, lowercased title and replaced as a whole map, never mutated, so
     * readers on other threads see either the old map or the new one.
     */
    @Volatile
    private var categoryMetaMap: Map<String, CricifyCategoryMeta> = emptyMap()

    /**
     * Example: "📺 Sports " loses the emoji, is trimmed to "Sports" and lowercased, so the lookup
     * key is "sports".
     */
    fun getCricifyCategoryMeta(categoryTitle: String): CricifyCategoryMeta? {
        val normalized = categoryTitle.replace("📺", "").replace("⚡", "").trim().lowercase()
        return categoryMetaMap[normalized]
    }

    /**
     * orderIndex is the position given during extraction, so this follows the plugin's own list
     * order.
     */
    fun getAllCricifyCategories(): List<CricifyCategoryMeta> {
        return categoryMetaMap.values.sortedBy { it.orderIndex }
    }

    /**
     * Set for each matching plugin in ensureLivePlaylistsEnabled, so with several matches the last
     * one processed wins.
     */
    @Volatile
    private var cricifyClassLoader: ClassLoader? = null
    @Volatile
    private var cricifyPluginFilename: String? = null

    /**
     * Creates a new dynamic MainAPI instance for a custom M3U8 category by invoking the 
     * two-argument constructor (displayName, catLink) on Cricify using the plugin's private ClassLoader.
     */
    fun createCricifyM3uApi(displayName: String, catLink: String): MainAPI? {
        // Returns null until a bootstrap pass has recorded the plugin's class loader.
        val loader = cricifyClassLoader ?: return null
        return runCatching {
            // The class is loaded by name through the plugin's loader; a missing class or
            // constructor is logged and becomes null.
            val clazz = loader.loadClass("com.cncverse.Cricify")
            val ctor = clazz.getDeclaredConstructor(String::class.java, String::class.java)
            val instance = ctor.newInstance(displayName, catLink) as? MainAPI
            instance?.apply {
                // Tagging with the plugin filename lets reloadPlugin's removal by sourcePlugin
                // clear these instances too.
                sourcePlugin = cricifyPluginFilename
            }
        }.onFailure {
            Log.w(TAG, "createCricifyM3uApi failed for $displayName: ${it.message}")
        }.getOrNull()
    }

    /** Swaps a dynamic MainAPI into the app's provider lists, replacing any provider with the same name. */
    fun replaceRegisteredApi(replacement: MainAPI) {
        APIHolder.allProviders.withLock {
            // Names match ignoring case, so "News" replaces "news"; apis is then rebuilt with the
            // same distinct key syncApiHolderIfNeeded uses.
            APIHolder.allProviders.removeAll { it.name.equals(replacement.name, ignoreCase = true) }
            APIHolder.allProviders.add(replacement)
            APIHolder.apis = APIHolder.allProviders.distinctBy { it.lang + it.name + it.mainUrl + it::class.qualifiedName }
            APIHolder.apiMap = null
        }
    }

    /**
     * Returns true only if at least one matching plugin was rewritten and reloaded; false when no
     * plugins are loaded, none match, or every match was skipped or failed.
     */
    fun ensureLivePlaylistsEnabled(context: Context): Boolean = synchronized(bootstrapLock) {
        // Copies the values under the map's monitor so the loop iterates a snapshot while plugins
        // reload.
        val loadedPlugins = synchronized(PluginManager.plugins) {
            PluginManager.plugins.values.toList()
        }
        if (loadedPlugins.isEmpty()) {
            return@synchronized false
        }

        // Prefers an AppCompatActivity, current activity first, before any activity or the passed
        // context; this is what plugin load and the fallback preferences receive.
        val trustedContext = (CommonActivity.activity as? AppCompatActivity)
            ?: (context as? AppCompatActivity)
            ?: CommonActivity.activity
            ?: context

        var didUpdatePlugin = false
        for (plugin in loadedPlugins) {
            if (!isCricifyPlugin(plugin)) continue
            
            // Capture classloader reference upfront
            cricifyClassLoader = plugin.javaClass.classLoader
            cricifyPluginFilename = plugin.filename

            // A failure in one plugin is logged and does not stop the others or the final sync.
            runCatching {
                val updated = processCricifyPlugin(plugin, trustedContext)
                if (updated) {
                    didUpdatePlugin = true
                }
            }.onFailure {
                Log.w(TAG, "Bootstrap skipped for ${plugin.javaClass.name}: ${it.message}")
            }
        }

        // Sync allProviders → apis so newly loaded plugin providers become visible.
        syncApiHolderIfNeeded(forceSync = didUpdatePlugin)

        didUpdatePlugin
    }

    /**
     * Replaces [APIHolder.apis] with the distinct [APIHolder.allProviders] when forced
     * or when apis holds fewer entries.
     */
    private fun syncApiHolderIfNeeded(forceSync: Boolean) {
        // The distinct key joins lang, name, mainUrl and class name. Example: five distinct
        // providers while apis holds four forces a replace even without forceSync. The apis lock
        // is taken inside the allProviders lock.
        APIHolder.allProviders.withLock {
            val allDistinct = APIHolder.allProviders.distinctBy {
                it.lang + it.name + it.mainUrl + it::class.qualifiedName
            }
            val currentApis = APIHolder.apis.withLock { APIHolder.apis.size }
            if (forceSync || currentApis < allDistinct.size) {
                APIHolder.apis = allDistinct
                APIHolder.apiMap = null
            }
        }
    }

    private fun isCricifyPlugin(plugin: BasePlugin): Boolean {
        val className = plugin.javaClass.name.lowercase()
        // A null filename counts as empty, so only the class name can match then.
        val filename = (plugin.filename ?: "").lowercase()
        return className.contains("cricify") || filename.contains("cricify")
    }

    private fun processCricifyPlugin(plugin: BasePlugin, context: Context): Boolean {
        val pluginClass = plugin.javaClass
        val filename = plugin.filename
        // Preferences are resolved first because the category flags are read from and written to
        // whatever store the plugin holds.
        val sharedPrefs = ensureAndGetSharedPreferences(plugin, pluginClass, context)
        
        var configuredCategories = extractCricifyCategories(plugin)
        // An empty result means the list fields are not filled yet, so one reload is tried before
        // returning false.
        if (configuredCategories.isEmpty()) {
            reloadPlugin(plugin, filename, context)
            configuredCategories = extractCricifyCategories(plugin)
            if (configuredCategories.isEmpty()) {
                return false
            }
        }

        // Cache metadata map
        categoryMetaMap = configuredCategories.associateBy { it.title.trim().lowercase() }

        val alreadyBootstrapped = sharedPrefs.getBoolean(PREF_BOOTSTRAPPED_KEY, false)
        val allEnabled = configuredCategories.all { category ->
            sharedPrefs.getBoolean(category.title, false)
        }
        // Counts providers from this plugin's filename or of the plugin class itself; a plugin
        // with only one registered provider fails the skip check below.
        val providerCount = APIHolder.allProviders.withLock {
            APIHolder.allProviders.count { api ->
                (api.sourcePlugin == filename && !filename.isNullOrBlank()) ||
                (api.javaClass.name == "com.cncverse.Cricify")
            }
        }
        // Example: marker set, three flags true and providerCount 4 returns false with no reload;
        // one flag false or providerCount 1 falls through.
        if (alreadyBootstrapped && allEnabled && providerCount > 1) {
            return false
        }

        val editor = sharedPrefs.edit()
        // Force every category back to enabled.
        configuredCategories.forEach { category ->
            editor.putBoolean(category.title, true)
        }
        editor.putBoolean(PREF_BOOTSTRAPPED_KEY, true)
        // commit applies the change before returning, so the flags are in place when the plugin
        // reloads.
        editor.commit()

        reloadPlugin(plugin, filename, context)
        val refreshed = extractCricifyCategories(plugin)
        // If the reload leaves the fields empty, the cache keeps the list read before it.
        if (refreshed.isNotEmpty()) {
            categoryMetaMap = refreshed.associateBy { it.title.trim().lowercase() }
        }
        Log.i(TAG, "Auto-enabled ${configuredCategories.size} Cricify categories for ${pluginClass.simpleName}")
        return true
    }

    private fun reloadPlugin(plugin: BasePlugin, pluginFilename: String?, context: Context) {
        // Remove previously loaded Cricify APIs before reloading to avoid duplicates.
        if (!pluginFilename.isNullOrBlank()) {
            APIHolder.allProviders.withLock {
                APIHolder.allProviders.removeAll { it.sourcePlugin == pluginFilename }
            }
            APIHolder.apis.withLock {
                APIHolder.apis = APIHolder.apis.filter { it.sourcePlugin != pluginFilename }
            }
        }

        // Plugin subclasses get the load that takes a context; other BasePlugin types use the one
        // without.
        if (plugin is Plugin) {
            plugin.load(context)
        } else {
            plugin.load()
        }

        // Cleanup any duplicates
        if (!pluginFilename.isNullOrBlank()) {
            // Keeps the first entry for each sourcePlugin, name and mainUrl across all providers,
            // not just this plugin's, and removes later ones.
            APIHolder.allProviders.withLock {
                val seenLabels = HashSet<String>()
                val iter = APIHolder.allProviders.iterator()
                while (iter.hasNext()) {
                    val api = iter.next()
                    val label = api.sourcePlugin + "|" + api.name + "|" + api.mainUrl
                    if (!seenLabels.add(label)) {
                        iter.remove()
                    }
                }
            }
        }
    }

    /**
     * Walks the class and each superclass, reading every declared field; any field holding a List
     * is scanned for Map items.
     */
    private fun extractCricifyCategories(plugin: BasePlugin): List<CricifyCategoryMeta> {
        val result = mutableListOf<CricifyCategoryMeta>()
        val seenTitles = mutableSetOf<String>()

        var currentClass: Class<*>? = plugin.javaClass
        while (currentClass != null && currentClass != Any::class.java) {
            val fields = currentClass.declaredFields
            for (field in fields) {
                // An error reading one field, such as refused access, skips only that field.
                runCatching {
                    field.isAccessible = true
                    val value = field.get(plugin)
                    val list = value as? List<*> ?: return@runCatching
                    for (item in list) {
                        val map = item as? Map<*, *> ?: continue
                        // title wins over name; items with neither, a blank title, or a title
                        // already seen ignoring case are skipped, so the first occurrence keeps
                        // its place.
                        val title = map["title"] as? String ?: map["name"] as? String ?: continue
                        val normalizedTitle = title.trim()
                        if (normalizedTitle.isBlank()) continue
                        if (!seenTitles.add(normalizedTitle.lowercase())) continue
                        
                        val iconUrl = (map["image"] as? String)?.trim()?.takeIf { it.isNotBlank() }
                        val catLink = (map["catLink"] as? String)?.trim()?.takeIf { it.isNotBlank() }
                        val type = (map["type"] as? String)?.trim()?.lowercase()
                        val isCustomType = type == "custom"
                        
                        // orderIndex is the list size before the add, giving 0, 1, 2 in discovery
                        // order.
                        result.add(
                            CricifyCategoryMeta(
                                title = normalizedTitle,
                                iconUrl = iconUrl,
                                catLink = catLink,
                                orderIndex = result.size,
                                isCustomType = isCustomType
                            )
                        )
                    }
                }
            }
            currentClass = currentClass.superclass
        }

        return result
    }

    /**
     * Returns the first non-null SharedPreferences held in the plugin's fields, searching up the
     * superclasses; otherwise opens the private "Cricify" file and sets it into the last such
     * field seen.
     */
    private fun ensureAndGetSharedPreferences(plugin: BasePlugin, clazz: Class<*>, context: Context): SharedPreferences {
        var injectedField: Field? = null
        var currentClass: Class<*>? = clazz
        while (currentClass != null && currentClass != Any::class.java) {
            val fields = currentClass.declaredFields
            for (field in fields) {
                if (SharedPreferences::class.java.isAssignableFrom(field.type)) {
                    // Fields that cannot be made accessible are ignored and are never chosen for
                    // injection.
                    val accessible = runCatching { field.isAccessible = true }.isSuccess
                    if (!accessible) continue
                    runCatching {
                        val prefs = field.get(plugin) as? SharedPreferences
                        // This return leaves the whole function from inside the inline runCatching
                        // lambda.
                        if (prefs != null) return prefs
                    }
                    // Remember the last empty preferences field so it can be filled below.
                    injectedField = field
                }
            }
            currentClass = currentClass.superclass
        }

        val safePrefs = context.getSharedPreferences("Cricify", Context.MODE_PRIVATE)
        if (injectedField != null) {
            runCatching {
                injectedField!!.isAccessible = true
                injectedField!!.set(plugin, safePrefs)
                Log.i(TAG, "Injected missing SharedPreferences into ${clazz.simpleName}")
            }.onFailure {
                Log.w(TAG, "Could not inject SharedPreferences: ${it.message}")
            }
        }
        // The opened preferences are returned even if injection failed or no field was found.
        return safePrefs
    }
}
