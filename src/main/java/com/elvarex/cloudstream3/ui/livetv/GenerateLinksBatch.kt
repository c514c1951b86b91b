/*
 * Runs a list of fallback candidates concurrently, each through generateLinksTryCandidate with a
 * 7.5 s per-candidate timeout. It returns each task's Boolean in the same order as the input list.
 * The extension function reaches the generator through batchCandidate, while the private class
 * calls it directly with named arguments. Every task shares the same seen-URL sets, emittedAny
 * flag and callbacks, which is why those are ConcurrentHashMap key sets and an AtomicBoolean.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.ui.player.ExtractorUri
import com.elvarex.cloudstream3.ui.player.SubtitleData
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLinkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Run each backup in batch in its own async on this scope.
 * Collect per-task results in input order.
 */
internal suspend fun CoroutineScope.generateLinksBatch(
    batch: List<SearchResponse>,
    generator: LiveTvFallbackGenerator,
    seenLinkUrls: java.util.concurrent.ConcurrentHashMap.KeySetView<String, Boolean>,
    callback: (Pair<ExtractorLink, ExtractorUri?>) -> Unit,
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

/**
 * Holds every argument of generateLinksBatch as fields, so invoke only needs the coroutine scope
 * to run on.
 */
private class GenerateLinksBatch(
    private val batch: List<SearchResponse>,
    private val generator: LiveTvFallbackGenerator,
    private val seenLinkUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val callback: (Pair<ExtractorLink, ExtractorUri?>) -> Unit,
    private val emittedAny: AtomicBoolean,
    private val isCasting: Boolean,
    private val seenSubUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val subtitleCallback: (SubtitleData) -> Unit,
    private val sourceTypes: Set<ExtractorLinkType>
) {
    // An empty batch gives an empty list without starting any task.
    suspend fun invoke(
        scope: CoroutineScope
    ): List<Boolean> {
        // All async tasks are started by map before awaitAll, so candidates run side by side
        // rather than one after another; awaitAll throws if any task fails.
        return batch.map { sr: SearchResponse ->
            scope.async {
                // Passes the same null data and 7.5 s timeout as batchCandidate, so this path and
                // the extension path call the generator identically.
                generator.generateLinksTryCandidate(
                    seenLinkUrls = seenLinkUrls,
                    callback = callback,
                    emittedAny = emittedAny,
                    isCasting = isCasting,
                    seenSubUrls = seenSubUrls,
                    subtitleCallback = subtitleCallback,
                    sourceTypes = sourceTypes,
                    sr = sr,
                    data = null,
                    perCandidateTimeoutMs = 7_500L
                )
            }
        }.awaitAll()
    }
}
