/*
 * Saves a provider's home page sections and preview details as JSON files in the app cache
 * directory, and rebuilds them into search and load responses when read. Saving flattens
 * HomePageList and LoadResponse objects into the plain data classes below. Only names, URLs, type
 * and quality enum names, posters and a few preview fields are kept. Loading parses those back and
 * picks a response builder from the stored type name. Each provider has its own pair of files
 * keyed by a sanitized API name, so save and load must use the same name; read or write failures
 * are logged and swallowed, and loads then return null.
 */
package com.elvarex.cloudstream3.utils

import android.content.Context
import android.util.Log
import com.fasterxml.jackson.core.type.TypeReference
import com.elvarex.cloudstream3.Episode
import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchQuality
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.TvType
import com.elvarex.cloudstream3.mapper
import com.elvarex.cloudstream3.newAnimeLoadResponse
import com.elvarex.cloudstream3.newAnimeSearchResponse
import com.elvarex.cloudstream3.newMovieLoadResponse
import com.elvarex.cloudstream3.newMovieSearchResponse
import com.elvarex.cloudstream3.newTvSeriesLoadResponse
import com.elvarex.cloudstream3.newTvSeriesSearchResponse
import java.io.File

object HomeCacheManager {
    private const val TAG = "HomeCacheManager"
    
    /**
     * Holds only what loadHomeCache puts back onto a search response; type and quality are stored
     * as enum constant names and turned back with valueOf.
     */
    data class CachedHomeItem(
        val name: String = "",
        val url: String = "",
        val apiName: String = "",
        val typeName: String? = null,
        val posterUrl: String? = null,
        val qualityName: String? = null,
    )

    /**
     * Item order is kept as saved, and loadHomeCache rebuilds the HomePageList items in that same
     * order.
     */
    data class CachedHomeSection(
        val name: String = "",
        val isHorizontalImages: Boolean = false,
        val items: List<CachedHomeItem> = emptyList(),
    )

    /**
     * timestampMs is filled from System.currentTimeMillis at save time, in epoch milliseconds.
     */
    data class CachedHomePayload(
        val apiName: String = "",
        val timestampMs: Long = 0L,
        val sections: List<CachedHomeSection> = emptyList(),
    )

    /**
     * Episodes and other load details are not stored, so a rebuilt preview has only these fields
     * plus its type.
     */
    data class CachedPreviewItem(
        val name: String = "",
        val url: String = "",
        val apiName: String = "",
        val typeName: String? = null,
        val posterUrl: String? = null,
        val backgroundPosterUrl: String? = null,
        val plot: String? = null,
        val tags: List<String>? = null,
        val year: Int? = null,
    )

    private fun cacheFile(context: Context, apiName: String): File {
        /**
         * Lowercases, then replaces every character outside a-z, 0-9, dot, underscore and hyphen;
         * for example "My API!" becomes "my_api_" and the file "home_cache_my_api_.json". Names
         * that differ only in replaced characters map to the same file.
         */
        val safeName = apiName.lowercase().replace(Regex("[^a-z0-9._-]"), "_")
        return File(context.cacheDir, "home_cache_${safeName}.json")
    }

    private fun previewCacheFile(context: Context, apiName: String): File {
        val safeName = apiName.lowercase().replace(Regex("[^a-z0-9._-]"), "_")
        // Uses the same sanitizing as cacheFile with a different prefix, so the home and preview
        // caches of one provider sit side by side.
        return File(context.cacheDir, "home_preview_${safeName}.json")
    }

    fun savePreviewCache(context: Context?, apiName: String, previews: List<LoadResponse>) {
        // An empty list writes nothing, so any earlier preview file for this provider stays as it
        // was.
        if (context == null || apiName.isBlank() || previews.isEmpty()) return
        runCatching {
            val payload = previews.map { preview ->
                CachedPreviewItem(
                    name = preview.name,
                    url = preview.url,
                    apiName = preview.apiName,
                    typeName = preview.type.name,
                    posterUrl = preview.posterUrl,
                    backgroundPosterUrl = preview.backgroundPosterUrl,
                    plot = preview.plot,
                    tags = preview.tags,
                    year = preview.year,
                )
            }
            // writeText replaces the whole file, so each save holds only the latest preview list.
            previewCacheFile(context, apiName).writeText(
                mapper.writeValueAsString(payload),
                Charsets.UTF_8
            )
        }.onFailure {
            Log.w(TAG, "Failed saving preview cache for $apiName: ${it.message}")
        }
    }

    suspend fun loadPreviewCache(context: Context?, api: MainAPI): List<LoadResponse>? {
        if (context == null || api.name.isBlank()) return null
        return runCatching {
            val file = previewCacheFile(context, api.name)
            // This return and the one below leave loadPreviewCache directly from inside the inline
            // runCatching lambda, so a missing, empty or empty-list file yields null without a log
            // line.
            if (!file.exists() || file.length() == 0L) return null
            val payload = mapper.readValue(
                file.readText(Charsets.UTF_8),
                object : TypeReference<List<CachedPreviewItem>>() {}
            )
            if (payload.isEmpty()) return null
            payload.map { item ->
                val typeName = item.typeName
                // A missing name, or one that is not a TvType constant, falls back to Movie and so
                // goes through the movie builder.
                val type = typeName?.let { runCatching { TvType.valueOf(it) }.getOrNull() } ?: TvType.Movie
                when (type) {
                    // Series-like types are rebuilt with an empty episode list, so these previews
                    // cannot list episodes.
                    TvType.TvSeries, TvType.AsianDrama, TvType.Cartoon, TvType.Documentary -> {
                        api.newTvSeriesLoadResponse(
                            item.name,
                            item.url,
                            type,
                            emptyList<Episode>()
                        ) {
                            posterUrl = item.posterUrl
                            backgroundPosterUrl = item.backgroundPosterUrl
                            plot = item.plot
                            tags = item.tags
                            year = item.year
                        }
                    }
                    // Anime types use the anime builder without episodes; only the five cached
                    // fields are set on it.
                    TvType.Anime, TvType.AnimeMovie, TvType.OVA -> api.newAnimeLoadResponse(
                        item.name,
                        item.url,
                        type
                    ) {
                        posterUrl = item.posterUrl
                        backgroundPosterUrl = item.backgroundPosterUrl
                        plot = item.plot
                        tags = item.tags
                        year = item.year
                    }
                    else -> api.newMovieLoadResponse(
                        item.name,
                        item.url,
                        type,
                        item.url
                    ) {
                        // The movie builder receives item.url twice, as the page URL and as its
                        // data argument, because no separate data value is cached.
                        posterUrl = item.posterUrl
                        backgroundPosterUrl = item.backgroundPosterUrl
                        plot = item.plot
                        tags = item.tags
                        year = item.year
                    }
                }
            }
        }.onFailure {
            // Parse or builder errors are logged here and then turned into null by getOrNull.
            Log.w(TAG, "Failed loading preview cache for ${api.name}: ${it.message}")
        }.getOrNull()
    }

    fun saveHomeCache(context: Context?, apiName: String, lists: List<HomePageList>) {
        // Empty input is ignored, leaving any earlier home cache file for this provider in place.
        if (context == null || apiName.isBlank() || lists.isEmpty()) return
        runCatching {
            val payload = CachedHomePayload(
                apiName = apiName,
                timestampMs = System.currentTimeMillis(),
                sections = lists.map { section ->
                    CachedHomeSection(
                        name = section.name,
                        isHorizontalImages = section.isHorizontalImages,
                        items = section.list.map { item ->
                            CachedHomeItem(
                                name = item.name,
                                url = item.url,
                                apiName = item.apiName,
                                typeName = item.type?.name,
                                posterUrl = item.posterUrl,
                                qualityName = item.quality?.name,
                            )
                        },
                    )
                }
            )

            // Overwrites the provider's single home cache file, so only the newest snapshot is
            // kept.
            cacheFile(context, apiName).writeText(
                mapper.writeValueAsString(payload),
                Charsets.UTF_8
            )
        }.onFailure {
            Log.w(TAG, "Failed saving home cache for $apiName: ${it.message}")
        }
    }

    fun loadHomeCache(context: Context?, api: MainAPI): List<HomePageList>? {
        if (context == null || api.name.isBlank()) return null
        return runCatching {
            val file = cacheFile(context, api.name)
            // As in loadPreviewCache, these early returns leave the function from inside
            // runCatching without logging.
            if (!file.exists() || file.length() == 0L) return null

            val payload = mapper.readValue(
                file.readText(Charsets.UTF_8),
                object : TypeReference<CachedHomePayload>() {}
            )
            // A payload with no sections counts as no cache at all, and the caller gets null.
            if (payload.sections.isEmpty()) return null

            payload.sections.map { section ->
                HomePageList(
                    name = section.name,
                    list = section.items.map { item ->
                        val type = item.typeName?.let { tn ->
                            runCatching { TvType.valueOf(tn) }.getOrNull()
                        } ?: TvType.Movie

                        // Unlike the type, an unknown or missing quality name does not fall back
                        // to a default and becomes null.
                        val quality = item.qualityName?.let { qn ->
                            runCatching { SearchQuality.valueOf(qn) }.getOrNull()
                        }

                        // Uses the same type-to-builder grouping as loadPreviewCache, but builds
                        // search responses carrying only poster and quality.
                        when (type) {
                            TvType.TvSeries, TvType.AsianDrama, TvType.Cartoon, TvType.Documentary -> {
                                api.newTvSeriesSearchResponse(item.name, item.url, type) {
                                    posterUrl = item.posterUrl
                                    this.quality = quality
                                }
                            }
                            TvType.Anime, TvType.AnimeMovie, TvType.OVA -> {
                                api.newAnimeSearchResponse(item.name, item.url, type) {
                                    posterUrl = item.posterUrl
                                    this.quality = quality
                                }
                            }
                            else -> {
                                api.newMovieSearchResponse(item.name, item.url, type) {
                                    posterUrl = item.posterUrl
                                    this.quality = quality
                                }
                            }
                        }
                    },
                    isHorizontalImages = section.isHorizontalImages
                )
            }
        }.onFailure {
            Log.w(TAG, "Failed loading home cache for ${api.name}: ${it.message}")
        }.getOrNull()
    }

    /**
     * Returns true when the section count, a section name or a section's item count differs, or
     * when a URL or poster differs among the first five items of a section. For example, two home
     * pages with one 20-item section that differ only at item 7 compare as unchanged.
     */
    fun hasContentChanged(oldLists: List<HomePageList>, newLists: List<HomePageList>): Boolean {
        if (oldLists.size != newLists.size) return true
        for (i in oldLists.indices) {
            val old = oldLists[i]
            val new = newLists[i]
            if (old.name != new.name) return true
            if (old.list.size != new.list.size) return true
            // Compare URLs and posters of the first few items
            val checkCount = minOf(5, old.list.size)
            // The item counts are already known to be equal here, so indexing new.list with j
            // stays in range; a section with fewer than five items checks them all.
            for (j in 0 until checkCount) {
                if (old.list[j].url != new.list[j].url ||
                    old.list[j].posterUrl != new.list[j].posterUrl) return true
            }
        }
        // Reached only when every section passed every check above, including when both lists are
        // empty.
        return false
    }

}
