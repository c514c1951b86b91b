/*
 * Looks up a title on TMDB and returns up to 15 cast members as ActorData, each with a role and a
 * profile image URL when TMDB has one. The search endpoint is queried with the cleaned title, the
 * first hit's id selects the credits endpoint, and the cast array is mapped. Work runs on the IO
 * dispatcher, and a failure or an empty response ends in an empty list.
 */
package com.elvarex.cloudstream3.utils

import com.elvarex.cloudstream3.Actor
import com.elvarex.cloudstream3.ActorData
import com.elvarex.cloudstream3.app
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object OttManager {
    private const val TMDB_API_KEY = "YOUR_TMDB_API_KEY"
    private const val TMDB_BASE_URL = "https://api.themoviedb.org/3"
    private const val TMDB_IMG_W185 = "https://image.tmdb.org/t/p/w185"

    /**
     * Fetch cast for a title via TMDB (handles both movies and series)
     */
    suspend fun fetchTmdbCastForTitle(title: String, isSeries: Boolean): List<ActorData> = withContext(Dispatchers.IO) {
        if (title.isBlank()) return@withContext emptyList()
        try {
            // Drops a parenthesised four-digit year, so "Dune (2021)" is searched as "Dune".
            val cleanTitle = title.replace(Regex("\\(\\d{4}\\)"), "").trim()
            val encodedTitle = java.net.URLEncoder.encode(cleanTitle, "UTF-8")
            // Used in both URLs, so the credits request goes to the same kind of title as the
            // search.
            val type = if (isSeries) "tv" else "movie"

            val searchUrl = "$TMDB_BASE_URL/search/$type?api_key=$TMDB_API_KEY&query=$encodedTitle&include_adult=false"
            val searchRes = app.get(searchUrl, timeout = 6000)
            val searchJson = JSONObject(searchRes.text).optJSONArray("results") ?: return@withContext emptyList()

            if (searchJson.length() == 0) return@withContext emptyList()

            val tmdbId = searchJson.optJSONObject(0)?.optInt("id", 0) ?: 0
            if (tmdbId <= 0) return@withContext emptyList()

            val creditsUrl = "$TMDB_BASE_URL/$type/$tmdbId/credits?api_key=$TMDB_API_KEY"
            val creditsRes = app.get(creditsUrl, timeout = 6000)
            val castJson = JSONObject(creditsRes.text).optJSONArray("cast") ?: return@withContext emptyList()

            val cast = mutableListOf<ActorData>()
            // Skipped entries still use up an index, so fewer than 15 actors can come back.
            for (i in 0 until minOf(15, castJson.length())) {
                val obj = castJson.optJSONObject(i) ?: continue
                val name = obj.optString("name", "")
                if (name.isBlank()) continue
                // org.json's optString yields the text "null" for a JSON null, so that text is
                // treated as missing.
                val profilePath = obj.optString("profile_path", "").let {
                    if (it.isBlank() || it == "null") null else it
                }
                val character = obj.optString("character", "").let {
                    if (it.isBlank()) null else it
                }
                val profileUrl = profilePath?.let { "$TMDB_IMG_W185$it" }
                cast.add(
                    ActorData(
                        actor = Actor(name, profileUrl),
                        roleString = character
                    )
                )
            }
            return@withContext cast
        } catch (_: Throwable) {
            return@withContext emptyList()
        }
    }
}
