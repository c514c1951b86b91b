/*
 * Resolves the primary channel and up to four backups concurrently, all sharing one seenUrls set
 * and one collected list. The primary reuses its loaded page, has includeCollected on and gets a
 * longer per-call limit.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.utils.ExtractorLink
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

private suspend fun CoroutineScope.resolveChannelLinksTasks(
    backups: List<SearchResponse>,
    primaryItem: SearchResponse,
    primaryPage: LoadResponse,
    seenUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
    collected: MutableList<Triple<SearchResponse, ExtractorLink, Boolean>>
): List<Unit> {
    val primaryDeferred = async {
        resolveChannelLinksLoadCandidate(
            seenUrls = seenUrls,
            collected = collected,
            candidate = primaryItem,
            loaded = primaryPage,
            includeCollected = true,
            perCallTimeoutMs = 7500L
        )
    }
    val backupPerCallMs = 7000L
    // Backups after the first four are ignored, and an empty list starts no backup tasks.
    val backupDeferreds = backups.take(4).map { cand ->
        async {
            resolveChannelLinksLoadCandidate(
                seenUrls = seenUrls,
                collected = collected,
                candidate = cand,
                loaded = null,
                includeCollected = false,
                perCallTimeoutMs = backupPerCallMs
            )
        }
    }
    // A failure of the primary is rethrown here before any backup is awaited; the returned list
    // holds one Unit per backup.
    primaryDeferred.await()
    return backupDeferreds.awaitAll()
}
