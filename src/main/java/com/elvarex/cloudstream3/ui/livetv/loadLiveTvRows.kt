/*
 * Loads rows for the selected tab on the IO dispatcher and publishes loading, row and error state
 * around the fetch.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.runtime.MutableState
import com.elvarex.cloudstream3.HomePageList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadLiveTvRows(
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    rows: MutableState<List<HomePageList>>,
    selectedTab: MutableState<MultiMediaTab>
) {
    isLoading.value = true
    errorMessage.value = null
    // Clearing old rows and errors first means no stale rows remain while the new fetch runs.
    rows.value = emptyList()

    val result = withContext(Dispatchers.IO) {
        fetchLiveTvRows(selectedTab)
    }

    // Loading ends before the result is checked, on success and on failure alike.
    isLoading.value = false
    result.onSuccess {
        rows.value = it
        if (it.isEmpty()) {
            // An empty success still sets a message, so it shows like a failure.
            errorMessage.value = "No content returned by provider. Tap Refresh to retry."
        }
    }.onFailure {
        errorMessage.value = it.message ?: "Unable to load content"
    }
}
