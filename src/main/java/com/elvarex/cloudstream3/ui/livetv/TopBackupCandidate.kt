package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.ui.player.ExtractorUri
import com.elvarex.cloudstream3.ui.player.SubtitleData
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLinkType

/** Scan + stream for one top backup candidate with an 8.5 s timeout. */
internal suspend fun topBackupCandidate(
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
    8500L,
)
