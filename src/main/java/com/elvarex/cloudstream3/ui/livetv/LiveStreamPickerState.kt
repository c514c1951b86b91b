/*
 * Bundles one channel's name, poster, primary result, that result's page if loaded, cached
 * matching results and resolved links.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.SearchResponse

data class LiveStreamPickerState(
    val channelName: String,
    val posterUrl: String?,
    val primaryItem: SearchResponse,
    val primaryPage: LoadResponse?,
    val cachedMatches: List<SearchResponse>,
    val links: List<ResolvedLiveLink>,
)
