package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.LiveSearchResponse
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.TvType

/**
 * The last loaded catalogue as stored under the snapshot key, shown at once on the next start.
 */
data class CachedLiveSnapshot(
    val events: List<CachedLiveItem> = emptyList(),
    val sports: List<CachedLiveItem> = emptyList(),
    val categories: List<CachedLiveCat> = emptyList(),
)

/**
 * One stored channel or event; homeListName is the event's league title or the channel's
 * category.
 */
data class CachedLiveItem(
    val name: String,
    val url: String,
    val apiName: String,
    val posterUrl: String? = null,
    val homeListName: String = "",
) {
    fun toSearchResponse(): SearchResponse =
        LiveSearchResponse(name, url, apiName, TvType.Live, posterUrl)
}

data class CachedLiveCat(
    val name: String,
    val iconUrl: String? = null,
    val providerName: String,
    val channels: List<CachedLiveItem> = emptyList(),
)
