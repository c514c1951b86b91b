package com.elvarex.cloudstream3.ui.livetv

import android.content.Context
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

/** A channel of a live provider, as its main page lists it. */
typealias SimpleChannel = SearchResponse

/** The playlist bootstrap before the first provider snapshot. */
internal suspend fun LiveTvViewModel.loadAllPrepare(context: Context): Boolean =
    ensureLivePlaylistsBeforeLoad(context)

/** The playlist bootstrap again, while no live provider is registered yet. */
internal suspend fun LiveTvViewModel.loadAllRetry(context: Context): Boolean =
    ensureLivePlaylistsOnRetry(context)

/** Loads every provider in parallel into the shared accumulators; returns when all are done. */
internal suspend fun LiveTvViewModel.loadAllProviders(
    apis: List<MainAPI>,
    semaphore: Semaphore,
    lock: Any,
    seenEventKeys: HashSet<String>,
    events: MutableList<ParsedLiveEvent>,
    categories: LinkedHashMap<String, LiveTvViewModel.MutableCategoryBucket>,
    seenSportsKeys: HashSet<String>,
    sports: MutableList<SimpleChannel>,
) {
    coroutineScope {
        loadProvidersInParallel(
            apis, this@loadAllProviders, semaphore, lock,
            seenEventKeys, events, categories, seenSportsKeys, sports
        )
    }
}

internal suspend fun LiveTvViewModel.loadProvider(
    api: MainAPI,
    semaphore: Semaphore,
    lock: Any,
    seenEventKeys: HashSet<String>,
    events: MutableList<ParsedLiveEvent>,
    categories: LinkedHashMap<String, LiveTvViewModel.MutableCategoryBucket>,
    seenSportsKeys: HashSet<String>,
    sports: MutableList<SimpleChannel>,
) = loadAllProviderPage(api, semaphore, lock, seenEventKeys, events, categories, seenSportsKeys, sports)

/** 1 when the channel's name marks it HD, else 0. */
val SearchResponse.sourceQuality: Int
    get() = if (LiveEventParser.isChannelHd(name)) 1 else 0

/** The name as shown, cleaned of playlist noise, after the list name when one is given. */
internal fun displayEventTitle(name: String, listName: String?): String {
    val title = LiveEventParser.cleanChannelDisplayName(name)
    return if (listName.isNullOrBlank()) title else "${listName.trim()} | $title"
}
