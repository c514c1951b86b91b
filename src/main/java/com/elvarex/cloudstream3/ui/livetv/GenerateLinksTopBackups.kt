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
 * Run the primary task + up to 2 backup candidates in parallel;
 * wait for the primary task, then return the backup results [b1, b2].
 *
 * The backups are started on the same scope so neither awaits the other.
 */
internal suspend fun CoroutineScope.generateLinksTopBackups(
    backups: List<SearchResponse>,
    generator: LiveTvFallbackGenerator,
    seenLinkUrls: java.util.concurrent.ConcurrentHashMap.KeySetView<String, Boolean>,
    callback: (Pair<ExtractorLink, ExtractorUri?>) -> Unit,
    emittedAny: java.util.concurrent.atomic.AtomicBoolean,
    isCasting: Boolean,
    seenSubUrls: java.util.concurrent.ConcurrentHashMap.KeySetView<String, Boolean>,
    subtitleCallback: (SubtitleData) -> Unit,
    sourceTypes: Set<ExtractorLinkType>,
): List<Boolean> {
    val primaryDeferred = async {
        generateLinksPrimaryTask(
            generator, seenLinkUrls, callback, emittedAny, isCasting,
            seenSubUrls, subtitleCallback, sourceTypes
        )
    }
    // At most two backups start, and they start before the primary is awaited so all three run at
    // once; an empty list starts none and yields an empty result.
    val backupDeferreds = backups.take(2).map { backup ->
        async { topBackupCandidate(
            backup, generator, seenLinkUrls, callback, emittedAny, isCasting,
            seenSubUrls, subtitleCallback, sourceTypes
        ) }
    }
    // If the primary task throws, the exception surfaces here and the backup results are never
    // returned.
    primaryDeferred.await()
    return backupDeferreds.awaitAll()
}
