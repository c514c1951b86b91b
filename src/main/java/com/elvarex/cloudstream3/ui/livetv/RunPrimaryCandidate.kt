/*
 * Runs the generator's primary item, with its already loaded page, as one candidate through
 * tryCandidate, and passes the shared dedupe sets, callbacks and emittedAny flag through
 * unchanged.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.ui.player.ExtractorUri
import com.elvarex.cloudstream3.ui.player.SubtitleData
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLinkType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This function chooses only the receiver's primaryItem and primaryPage and a fixed time limit,
 * and returns tryCandidate's Boolean as is.
 */
private suspend fun LiveTvFallbackGenerator.runPrimaryCandidate(
    seenLinkUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
    callback: (Pair<ExtractorLink, ExtractorUri?>) -> Unit,
    emittedAny: AtomicBoolean,
    isCasting: Boolean,
    seenSubUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
    subtitleCallback: (SubtitleData) -> Unit,
    sourceTypes: Set<ExtractorLinkType>
): Boolean {
    // 9_500L is in milliseconds, so the primary candidate gets more time than the 4,500 ms each
    // dynamic search is allowed.
    return tryCandidate(
        item = primaryItem,
        pageData = primaryPage,
        timeoutMs = 9_500L,
        seenLinkUrls = seenLinkUrls,
        callback = callback,
        emittedAny = emittedAny,
        isCasting = isCasting,
        seenSubUrls = seenSubUrls,
        subtitleCallback = subtitleCallback,
        sourceTypes = sourceTypes
    )
}

/** The primary item's task of a generator run, on the item's own loaded page. */
internal suspend fun generateLinksPrimaryTask(
    generator: LiveTvFallbackGenerator,
    seenLinkUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
    callback: (Pair<ExtractorLink, ExtractorUri?>) -> Unit,
    emittedAny: AtomicBoolean,
    isCasting: Boolean,
    seenSubUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
    subtitleCallback: (SubtitleData) -> Unit,
    sourceTypes: Set<ExtractorLinkType>
): Boolean = generator.runPrimaryCandidate(
    seenLinkUrls, callback, emittedAny, isCasting, seenSubUrls, subtitleCallback, sourceTypes
)
