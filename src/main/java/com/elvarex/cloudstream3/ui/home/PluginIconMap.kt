/*
 * Builds a lowercase name-to-icon-URL map from the plugins of the user's saved repositories plus
 * the prebuilt ones. loadPluginIconMap reads the stored repository list from shared preferences
 * and decodes it through decodeRepositories, which tries kotlinx.serialization before Jackson. It
 * then fetches each repository's plugins, fills in icon size templates and records each icon under
 * the plugin's names. Errors are caught along the way, so the caller gets a possibly partial or
 * empty map.
 */
package com.elvarex.cloudstream3.ui.home

import android.content.Context
import com.fasterxml.jackson.core.type.TypeReference
import com.elvarex.cloudstream3.json
import com.elvarex.cloudstream3.mapper
import com.elvarex.cloudstream3.mvvm.logError
import com.elvarex.cloudstream3.plugins.RepositoryManager
import com.elvarex.cloudstream3.ui.settings.extensions.RepositoryData
import com.elvarex.cloudstream3.utils.DataStore
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer

internal suspend fun loadPluginIconMap(context: Context): HashMap<String, String> {
    val out = HashMap<String, String>()
    runCatching {
        // A missing key or any decode error, including one thrown by Jackson, leaves stored null,
        // so only prebuilt repositories are scanned.
        val stored: Array<RepositoryData>? = try {
            val raw = with(DataStore) { context.getSharedPrefs() }.getString("REPOSITORIES_KEY", null)
            raw?.let { decodeRepositories(it) }
        } catch (e: Exception) {
            null
        }
        // Stored repositories are processed first, so a prebuilt plugin with the same lowercased
        // name overwrites their icon; a failing plugin fetch yields no plugins for that
        // repository.
        val repos = stored ?: emptyArray()
        val prebuilt = RepositoryManager.PREBUILT_REPOSITORIES

        (repos + prebuilt).forEach { repo ->
            val plugins = runCatching { RepositoryManager.getRepoPlugins(repo) }.getOrNull().orEmpty()
            // Both size templates become 128, e.g. icon_%size%.png turns into icon_128.png; absent
            // or blank URLs are skipped.
            plugins.forEach { pw ->
                val icon = pw.plugin.iconUrl
                    ?.replace("%size%", "128")
                    ?.replace("%exact_size%", "128")
                if (!icon.isNullOrBlank()) {
                    // Icons are keyed by both the internal name and the display name, lowercased
                    pw.plugin.internalName.takeIf { it.isNotBlank() }?.let { out[it.lowercase()] = icon }
                    pw.plugin.name.takeIf { it.isNotBlank() }?.let { out[it.lowercase()] = icon }
                }
            }
        }
    }

    // Also reached if the outer runCatching stopped midway, holding whatever was added before the
    // failure.
    return out
}

private fun decodeRepositories(raw: String): Array<RepositoryData> {
    // Prefers the compile-time serializer, then a contextual one from json's module; ser is null
    // when neither is found.
    val ser = runCatching {
        serializer<Array<RepositoryData>>()
    }.getOrNull()
        ?: runCatching {
            json.serializersModule
                .getContextual(Array<RepositoryData>::class)
        }.getOrNull()

    if (ser != null) {
        // Any decode failure falls through to Jackson, but only SerializationException is logged.
        try {
            return json.decodeFromString(ser, raw)
        } catch (e: SerializationException) {
            logError(e)
        } catch (_: Throwable) {
        }
    }
    // Fall back to Jackson when kotlinx.serialization can't decode the stored value
    return mapper.readValue(
        raw,
        object : TypeReference<Array<RepositoryData>>() {}
    )
}
