/*
 * Loads a search card's full details from its provider after fixing the URL, turning any thrown
 * failure into null.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.fixUrl

internal suspend fun loadItemUnsafe(
    api: MainAPI,
    card: SearchResponse,
): LoadResponse? = runCatching { api.load(api.fixUrl(card.url)) }.getOrNull()
