/*
 * Resolves every ranked item in parallel through resolveChannelLink, which gets the same seenUrls
 * set and collected list for each item, then waits until every resolution has finished.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.utils.ExtractorLink
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

private suspend fun CoroutineScope.resolveRankedChannelLinks(
    ranked: List<SearchResponse>,
    seenUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
    collected: MutableList<Triple<SearchResponse, ExtractorLink, Boolean>>
): List<Unit> {
    // The returned Unit list only marks completion, with one entry per ranked item.
    return ranked.map { item ->
        async {
            resolveChannelLink(
                item = item,
                seenUrls = seenUrls,
                collected = collected
            )
        }
    }.awaitAll()
}
