/*
 * Fetches one provider's pages, picking the timeout by whether the source is sports-heavy. A
 * non-Cricify api that returns nothing can be swapped for an M3U-backed api built from its
 * category metadata. Under accLock, valid rows are merged into collections the caller shares
 * across calls. Event apis feed a deduplicated events list. Other apis feed the channel index, one
 * category bucket per normalized title, and a sports list. It then re-sorts everything and
 * publishes it to _uiState inside the same lock, so each publish holds the items of every earlier
 * call that shared these collections.
 */
package com.elvarex.cloudstream3.ui.livetv

import android.util.Log
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.ui.livetv.LiveTvViewModel.MutableCategoryBucket
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Loads one provider's main page (retrying sports sources, falling back to a Cricify M3U source)
 * and merges its rows into the shared accumulators, the channel index and the UI state.
 */
suspend fun LiveTvViewModel.loadAllProviderPage(
    api: MainAPI,
    providerSemaphore: Semaphore,
    accLock: Any,
    accSeenEventKeys: HashSet<String>,
    accEvents: MutableList<ParsedLiveEvent>,
    accCategories: LinkedHashMap<String, MutableCategoryBucket>,
    accSeenSportsKeys: HashSet<String>,
    accSports: MutableList<SearchResponse>,
) {
    val isCricify = isCricifyLiveEventsApi(api)
    val cricifyBaseTitle = cleanCricifyCategoryTitle(api.name)
    val cricifyCatMeta = LiveTvPluginBootstrap.getCricifyCategoryMeta(cricifyBaseTitle)
    val categoryTitleForCard = cricifyCatMeta?.title ?: cricifyBaseTitle
    val cricifyIconUrl = cricifyCatMeta?.iconUrl
    // Without category metadata, the sort position comes from categorySortPriority of the card
    // title instead of the metadata's orderIndex.
    val cricifyOrderIndex = cricifyCatMeta?.orderIndex ?: categorySortPriority(categoryTitleForCard)
    val sportsHeavyCricify = isCricify || LiveEventParser.isSportsCategoryName(categoryTitleForCard)
    // Sports-heavy sources get 20000 ms per fetch and others 10000 ms, so one sports attempt with
    // its retry can take about 40 seconds.
    val mainTimeoutMs = if (sportsHeavyCricify) 20000L else 10000L

    var pages =
        if (sportsHeavyCricify) {
            // Sports sources bypass the semaphore and get one retry after a short pause.
            var fetched = fetchProviderMainPage(api, mainTimeoutMs)
            if (!fetched.hasAnyValidItems()) {
                delay(300)
            }
            // Both checks test the same first result, so the 300 ms pause only happens when this
            // single retry follows; a second empty result is kept as is.
            if (!fetched.hasAnyValidItems()) {
                fetched = fetchProviderMainPage(api, mainTimeoutMs)
            }
            fetched
        } else {
            // Only non-sports fetches take a permit, so the semaphore caps how many of them run at
            // once.
            providerSemaphore.withPermit {
                fetchProviderMainPage(api, mainTimeoutMs)
            }
        }

    val cricCatLinkRaw = cricifyCatMeta?.catLink

    if (!pages.hasAnyValidItems() && !isCricify) {
        // The fallback needs a non-blank catLink and an api class other than the named one;
        // Cricify event apis never reach this branch.
        if (!cricCatLinkRaw.isNullOrBlank() && api.javaClass.name != "com.cncverse.Cricify") {
            val m3uFallbackApi = LiveTvPluginBootstrap.createCricifyM3uApi(api.name, cricCatLinkRaw)
            if (m3uFallbackApi != null) {
                val fallbackPages = providerSemaphore.withPermit {
                    fetchProviderMainPage(m3uFallbackApi, 10000L)
                }
                if (fallbackPages.hasAnyValidItems()) {
                    pages = fallbackPages
                    // The registered api is replaced only when the fallback returned items;
                    // otherwise the empty original pages stay and the check below returns early.
                    LiveTvPluginBootstrap.replaceRegisteredApi(m3uFallbackApi)
                }
            }
        }
    }

    if (!pages.hasAnyValidItems()) {
        // The logged url prefers the metadata catLink over the api's mainUrl.
        Log.w("LiveTvVM", "Empty items for $categoryTitleForCard (url=${cricCatLinkRaw ?: api.mainUrl})")
        return
    }
    synchronized(accLock) {
        for (page in pages) {
            for (row in page.items) {
                val validItems =
                    row.list
                        .filter {
                            // Items with a blank name or url, or a placeholder name, are dropped
                            // before any merging.
                            it.name.isNotBlank() &&
                                it.url.isNotBlank() &&
                                !LiveEventParser.isPlaceholderChannel(it.name)
                        }
                if (validItems.isEmpty()) continue
                if (isCricify) {
                    for (event in validItems) {
                        // For apiName "A", url "u" and name "Final" the key is "A|u|final", so the
                        // same event seen in another row, page or call is added once.
                        val eventKey = "${event.apiName}|${event.url}|${event.name.lowercase()}"
                        if (accSeenEventKeys.add(eventKey)) {
                            accEvents.add(LiveEventParser.parse(event, row.name))
                        }
                    }
                } else {
                    synchronized(indexLock) {
                        for (ch in validItems) {
                            val channelKey = LiveEventParser.normalizeChannelKey(ch.name)
                            if (channelKey.isBlank()) continue
                            // Each index entry is an immutable list replaced by a copy with the
                            // new channel appended; the index has its own lock because other code
                            // can read it.
                            val indexed = channelIndex[channelKey].orEmpty()
                            // Skip a channel already indexed from the same source and URL.
                            if (indexed.none { it.apiName == ch.apiName && it.url == ch.url }) {
                                channelIndex[channelKey] = indexed + ch
                            }
                        }
                    }
                    val catKey = LiveEventParser.normalizeCategoryKey(categoryTitleForCard)
                    // The first row for a category creates its bucket with the metadata; later
                    // rows and calls only append channels to it.
                    accCategories.getOrPut(catKey) {
                        MutableCategoryBucket(
                            categoryTitleForCard,
                            "Cricify",
                            cricifyIconUrl,
                            cricifyOrderIndex,
                        )
                    }.addChannels(validItems)
                    // A channel counts as sports when the provider's category or the row name is
                    // sports, or else when its own name is.
                    val isSportsSection =
                        LiveEventParser.isSportsCategoryName(categoryTitleForCard) ||
                            LiveEventParser.isSportsCategoryName(row.name)
                    for (ch in validItems) {
                        if (isSportsSection || LiveEventParser.isSportsChannelName(ch.name)) {
                            val key =
                                LiveEventParser.normalizeChannelKey(ch.name).takeIf { it.isNotBlank() }
                                    ?: ch.name.trim().lowercase()
                            if (accSeenSportsKeys.add(key)) {
                                accSports.add(ch)
                            }
                        }
                    }
                }
            }
        }
        val sortedEvents =
            accEvents
                .sortedWith(compareByDescending<ParsedLiveEvent> { it.isLive }.thenBy { it.priority })
        val sortedCategories =
            accCategories.values
                .sortedWith(
                    compareBy<MutableCategoryBucket> { it.orderIndex }
                        .thenByDescending { it.channels.size },
                )
                .map { it.toCategory() }
        val sortedSports =
            accSports
                .sortedWith(
                    compareByDescending<SearchResponse> { LiveEventParser.isChannelHd(it.name) }
                        .thenBy { cleanCricifyCategoryTitle(it.name) }
                        .thenBy { it.apiName },
                ).toList()

        _uiState.update { current ->
            val selected =
                current.selectedCategory?.let { sel ->
                    sortedCategories.find { it.name.equals(sel.name, ignoreCase = true) }
                }
            current.copy(
                events = sortedEvents,
                sportsChannels = sortedSports,
                categories = sortedCategories,
                selectedCategory = selected,
            )
        }
    }
}
