/*
 * Stores a favorited live channel's name, url, provider name and poster, and turns them back into
 * a live search result on demand.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.Score
import com.elvarex.cloudstream3.SearchQuality
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.TvType

data class FavoriteLiveChannel(
    val name: String,
    val url: String,
    val apiName: String,
    val posterUrl: String?,
) {
    /**
     * The id is the url's hash code, so two favorites with the same url get the same id. Quality,
     * poster headers and score are not stored, so they always come back null.
     */
    fun toSearchResponse(): SearchResponse {
        return object : SearchResponse {
            override val name = this@FavoriteLiveChannel.name
            override val url = this@FavoriteLiveChannel.url
            override val apiName = this@FavoriteLiveChannel.apiName
            override var type: TvType? = TvType.Live
            override var posterUrl = this@FavoriteLiveChannel.posterUrl
            override var id: Int? = url.hashCode()
            override var quality: SearchQuality? = null
            override var posterHeaders: Map<String, String>? = null
            override var score: Score? = null
        }
    }
}
