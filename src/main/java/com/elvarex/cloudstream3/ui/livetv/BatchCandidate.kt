package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.ui.player.ExtractorUri
import com.elvarex.cloudstream3.ui.player.SubtitleData
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLinkType

/** Scan + stream for one batch candidate with a 7.5 s timeout. */
internal suspend fun batchCandidate(
    response: SearchResponse,
    generator: LiveTvFallbackGenerator,
    seenLinkUrls: java.util.concurrent.ConcurrentHashMap.KeySetView<String, Boolean>,
    callback: (Pair<ExtractorLink, ExtractorUri?>) -> Unit,
    emittedAny: java.util.concurrent.atomic.AtomicBoolean,
    isCasting: Boolean,
    seenSubUrls: java.util.concurrent.ConcurrentHashMap.KeySetView<String, Boolean>,
    subtitleCallback: (SubtitleData) -> Unit,
    sourceTypes: Set<ExtractorLinkType>,
): Boolean = generator.generateLinksTryCandidate(
    seenLinkUrls,
    callback,
    emittedAny,
    isCasting,
    seenSubUrls,
    subtitleCallback,
    sourceTypes,
    response,
    null,
    7500L,
)
