/*
 * Fetches a provider's main-page sections within timeoutMs. It returns an empty list when the
 * provider has no main page, and also when time runs out, even if some sections had already
 * loaded.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.HomePageResponse
import com.elvarex.cloudstream3.MainAPI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun CoroutineScope.fetchProviderMainPage(
    api: MainAPI,
    timeoutMs: Long,
): List<HomePageResponse> {
    if (!api.hasMainPage || api.mainPage.isEmpty()) return emptyList()

    return withTimeoutOrNull(timeoutMs) {
        fetchMainPages(api)
    } ?: emptyList()
}
