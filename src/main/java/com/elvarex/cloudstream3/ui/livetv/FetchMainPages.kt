/*
 * Collects a provider's main-page sections in one of two ways: parallel batches of three, where
 * each batch finishes before the next starts, or one at a time with an optional pause between
 * requests. Sections that fail are dropped, so the list can be shorter than mainPage. The
 * remaining sections keep the mainPage order.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.HomePageResponse
import com.elvarex.cloudstream3.MainAPI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.fetchMainPages(api: MainAPI): ArrayList<HomePageResponse> {
    val pages = ArrayList<HomePageResponse>()
    if (!api.sequentialMainPage) {
        // Pages are fetched in parallel, three at a time
        for (pageChunk in api.mainPage.chunked(3)) {
            pages.addAll(
                pageChunk.map { data ->
                    async { fetchChunkPage(api, data) }
                }.awaitAll().filterNotNull()
            )
        }
        return pages
    }

    var first = true
    for (data in api.mainPage) {
        // The first flag skips the delay before the first request, so a pause only separates
        // consecutive requests.
        if (!first && api.sequentialMainPageDelay > 0L) {
            delay(api.sequentialMainPageDelay)
        }
        first = false
        fetchChunkPage(api, data)?.let { pages.add(it) }
    }
    return pages
}
