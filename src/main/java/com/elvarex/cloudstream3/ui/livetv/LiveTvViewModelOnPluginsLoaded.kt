package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.CommonActivity

internal fun LiveTvViewModel.onPluginsLoadedCheck() {
    val active = loadJob
    // Return early only when a load is running and providers were already found.
    if (active?.isActive == true && _uiState.value.hasLiveProviders) return

    // Only auto-load if we don't have live data yet.
    if (_uiState.value.categories.isEmpty() || _uiState.value.events.isEmpty()) {
        loadAll(CommonActivity.activity ?: appContext, false)
    }
}
