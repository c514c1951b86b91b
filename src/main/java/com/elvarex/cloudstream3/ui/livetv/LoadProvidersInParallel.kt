/*
 * Starts one loadProvider call per provider concurrently on Dispatchers.IO and returns their
 * results in provider order once every call has finished. All calls share the same semaphore, lock
 * object, key sets and accumulator collections, so together they fill one combined set of events,
 * categories and sports results.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

// Loads every Cricify provider in parallel on the IO dispatcher and waits for all of them.
suspend fun CoroutineScope.loadProvidersInParallel(
    cricifyProviders: List<MainAPI>,
    model: LiveTvViewModel,
    semaphore: Semaphore,
    accumulatorLock: Any,
    seenEventKeys: HashSet<String>,
    accEvents: MutableList<ParsedLiveEvent>,
    accCategories: LinkedHashMap<String, LiveTvViewModel.MutableCategoryBucket>,
    seenSportsKeys: HashSet<String>,
    accSports: MutableList<SearchResponse>
) = cricifyProviders.map { api ->
    async(Dispatchers.IO) {
        // awaitAll throws as soon as any call fails, and an empty provider list yields an empty
        // list at once.
        model.loadProvider(
            api, semaphore, accumulatorLock,
            seenEventKeys, accEvents,
            accCategories,
            seenSportsKeys, accSports
        )
    }
}.awaitAll()
