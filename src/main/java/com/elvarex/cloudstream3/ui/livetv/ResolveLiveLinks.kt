/*
 * Resolves playable links for a channel through LiveTvFallbackGenerator.resolveChannelLinks, with
 * the item's name as the channel name and a page that must not be null.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse

suspend fun resolveLiveLinks(
    item: SearchResponse,
    loaded: LoadResponse,
    candidates: List<SearchResponse>,
    allLiveProviders: List<MainAPI>
): List<ResolvedLiveLink> {
    return LiveTvFallbackGenerator.resolveChannelLinks(
        item.name,
        item,
        loaded,
        candidates,
        allLiveProviders
    )
}
