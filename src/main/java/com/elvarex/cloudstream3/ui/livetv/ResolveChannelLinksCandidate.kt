/*
 * Resolves one candidate through resolveChannelLinksLoadCandidate with no preloaded page,
 * includeCollected off and a 6000 per-call timeout, adding to the caller's shared seenUrls set and
 * collected list.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.utils.ExtractorLink
import java.util.concurrent.ConcurrentHashMap

private suspend fun resolveChannelLinksCandidate(
    cand: SearchResponse,
    seenUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
    collected: MutableList<Triple<SearchResponse, ExtractorLink, Boolean>>
) {
    resolveChannelLinksLoadCandidate(
        seenUrls = seenUrls,
        collected = collected,
        candidate = cand,
        loaded = null,
        includeCollected = false,
        perCallTimeoutMs = 6000L
    )
}
