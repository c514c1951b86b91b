/*
 * Requests page 1 of one main-page section from the provider and turns any thrown exception into
 * null, so callers can skip failed sections.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.HomePageResponse
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MainPageData
import com.elvarex.cloudstream3.MainPageRequest

internal suspend fun fetchChunkPage(api: MainAPI, data: MainPageData): HomePageResponse? =
    runCatching {
        api.getMainPage(1, MainPageRequest(data.name, data.data, data.horizontalImages))
    }.getOrNull()
