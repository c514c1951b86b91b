/*
 * Holds the live TV screen state as one immutable value: the chosen sub-tab, the sport, status and
 * provider filters, loaded events and channels, channel search and favorites, and the loading,
 * playback, stream picker and error flags.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse

/**
 * Every field has a default, so LiveTvUiState() starts on live events with all sports, all
 * statuses, the all-providers key, empty lists and no loading or error. As a data class, copy()
 * changes only the named fields.
 */
data class LiveTvUiState(
    val subTab: LiveTvSubTab = LiveTvSubTab.LIVE_EVENTS,
    // Sports filter
    val selectedSport: SportKind = SportKind.ALL,
    val selectedStatus: EventStatusFilter = EventStatusFilter.ALL,
    // Provider selection
    val selectedProviderKey: String = ALL_LIVE_PROVIDERS_KEY,
    val availableProviders: List<String> = emptyList(),
    // Events
    val events: List<ParsedLiveEvent> = emptyList(),
    val sportsChannels: List<SearchResponse> = emptyList(),
    // Live TV Channels — category-based with optional remote search
    val categories: List<LiveChannelCategory> = emptyList(),
    val selectedCategory: LiveChannelCategory? = null,
    val searchQuery: String = "",
    val isSearchOpen: Boolean = false,
    val remoteSearchResults: List<SearchResponse> = emptyList(),
    val isSearchingRemote: Boolean = false,
    val showFavoritesOnly: Boolean = false,
    val favorites: List<FavoriteLiveChannel> = emptyList(),
    // Status
    val isLoadingEvents: Boolean = false,
    val isLoadingChannels: Boolean = false,
    val isLoadingExtras: Boolean = false,
    val isRefreshing: Boolean = false,
    val playingChannelName: String? = null,
    val streamPicker: LiveStreamPickerState? = null,
    val hasLiveProviders: Boolean = false,
    val errorMessage: String? = null,
)
