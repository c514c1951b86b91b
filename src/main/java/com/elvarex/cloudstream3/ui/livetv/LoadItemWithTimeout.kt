/*
 * Bounds loadItemUnsafe to 5,500 milliseconds, returning null on timeout as well as on a failed
 * load.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun loadItemWithTimeout(
    api: MainAPI,
    card: SearchResponse,
): LoadResponse? = withTimeoutOrNull(5_500) {
    loadItemUnsafe(api, card)
}
