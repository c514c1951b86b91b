/*
 * Rebuilds the live TV state by finding live providers, retrying when none are found, and then
 * loading all of them concurrently into collections that share one lock. Once loading is done,
 * genre buckets become sorted categories and sports channels are ranked by quality. After
 * publishing those, it saves a snapshot cache and clears the loading flags last.
 */
package com.elvarex.cloudstream3.ui.livetv

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

internal suspend fun LiveTvViewModel.loadAllInternal(context: Context?, forceRefresh: Boolean) {
    if (context != null) {
        withContext(Dispatchers.IO) {
            loadAllPrepare(context)
        }
    }

    var apis = snapshotLiveProviders()
    // With a context, at most four retries run two seconds apart before giving up. Without a
    // context, no retry happens.
    var attempts = 0
    // Retry a few times while no live providers are available.
    while (apis.isEmpty() && context != null && attempts < 4) {
        attempts++
        delay(2000)
        withContext(Dispatchers.IO) {
            loadAllRetry(context)
        }
        apis = snapshotLiveProviders()
    }

    // No providers: all loading flags are turned off and the error is cleared, while the existing
    // lists stay as they were.
    if (apis.isEmpty()) {
        _uiState.update {
            it.copy(
                isLoadingEvents = false,
                isLoadingChannels = false,
                hasLiveProviders = false,
                isLoadingExtras = false,
                availableProviders = emptyList(),
                errorMessage = null,
            )
        }
        return
    }

    // channelIndex is emptied under indexLock before any provider loads.
    synchronized(indexLock) {
        channelIndex.clear()
    }

    // Only the combined key is offered as a provider choice, however many providers were found.
    val providerNames = listOf(ALL_LIVE_PROVIDERS_KEY)
    // A forced refresh empties events, sports channels and categories up front; otherwise the old
    // lists stay visible while loading.
    _uiState.update {
        it.copy(
            hasLiveProviders = true,
            selectedProviderKey = ALL_LIVE_PROVIDERS_KEY,
            availableProviders = providerNames,
            events = if (forceRefresh) emptyList() else it.events,
            sportsChannels = if (forceRefresh) emptyList() else it.sportsChannels,
            categories = if (forceRefresh) emptyList() else it.categories,
        )
    }

    // The seen-key sets drop duplicate events and sports channels; all of these collections are
    // passed to loadAllProviders with lock.
    val events = mutableListOf<ParsedLiveEvent>()
    val seenEventKeys = HashSet<String>()
    val genreBuckets = LinkedHashMap<String, LiveTvViewModel.MutableCategoryBucket>()
    val sportsChannels = mutableListOf<SimpleChannel>()
    val seenSportsKeys = HashSet<String>()
    val lock = Any()

    // At most 20 permits can be held at once.
    val loadSemaphore = Semaphore(20)

    // coroutineScope returns only after every child started inside it finishes, so the collections
    // are complete before merging.
    coroutineScope {
        loadAllProviders(
            apis,
            loadSemaphore,
            lock,
            seenEventKeys,
            events,
            genreBuckets,
            seenSportsKeys,
            sportsChannels,
        )
    }

    synchronized(lock) {
        val allChannels = mutableListOf<SimpleChannel>()
        genreBuckets.values.forEach { bucket ->
            allChannels += bucket.toCategory().channels
        }
        // If no bucket holds a channel, categories and sports channels in state keep their
        // previous values.
        if (allChannels.isNotEmpty()) {
            backfillMissingCricifyGenres(genreBuckets, allChannels, sportsChannels)
            
            // Lower priority comes first, and ties go by name in reverse, so two priority-1
            // buckets A and B come out B then A.
            val sortedCategories = genreBuckets.values
                .sortedWith(compareBy<LiveTvViewModel.MutableCategoryBucket> { it.priority }.thenByDescending { it.name })
                .map { it.toCategory() }
            val sortedSports = sportsChannels
                .sortedWith(compareByDescending<SimpleChannel> { it.sourceQuality }
                    .thenBy { displayEventTitle(it.name, null) }
                    .thenBy { it.name })
                .toList()
            
            // The selected category survives only if a category with the same name, ignoring case,
            // still exists; otherwise it becomes null.
            _uiState.update { state ->
                val selectedName = state.selectedCategory?.name

                state.copy(
                    sportsChannels = sortedSports,
                    categories = sortedCategories,
                    selectedCategory = sortedCategories.firstOrNull { it.name.equals(selectedName, true) },
                )
            }
        }
    }

    // The cache is taken from state, so it holds the previous lists when nothing new was merged.
    val snapState = _uiState.value
    saveSnapshotCache(snapState.events, snapState.sportsChannels, snapState.categories)

    _uiState.update {
        it.copy(
            isLoadingEvents = false,
            isLoadingChannels = false,
            isLoadingExtras = false,
            errorMessage = if (it.events.isEmpty() && it.categories.isEmpty() && forceRefresh) {
                "No Cricify live streams returned right now. Tap Refresh to retry."
            } else {
                null
            }
        )
    }
}
