package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.ui.player.ExtractorUri
import com.elvarex.cloudstream3.ui.player.SubtitleData
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLinkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Run each backup in batch in its own async on this scope.
 * Collect per-task results in input order.
 */
internal suspend fun CoroutineScope.generateLinksBatch(
    batch: List<SearchResponse>,
    generator: LiveTvFallbackGenerator,
    seenLinkUrls: java.util.concurrent.ConcurrentHashMap.KeySetView<String, Boolean>,
    callback: (Pair<ExtractorLink, ExtractorUri>) -> Unit,
    emittedAny: java.util.concurrent.atomic.AtomicBoolean,
    isCasting: Boolean,
    seenSubUrls: java.util.concurrent.ConcurrentHashMap.KeySetView<String, Boolean>,
    subtitleCallback: (SubtitleData) -> Unit,
    sourceTypes: Set<ExtractorLinkType>,
): List<Boolean> = batch.map { backup ->
    async { batchCandidate(
        backup, generator, seenLinkUrls, callback, emittedAny, isCasting,
        seenSubUrls, subtitleCallback, sourceTypes
    ) }
}.awaitAll()
