/*
 * Loads page 1 of the section named by pageData from api, within a twelve-second limit.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MainPageData
import com.elvarex.cloudstream3.MainPageRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal class MainPageSectionLoader(private val api: MainAPI, private val pageData: MainPageData) {
    public suspend operator fun invoke(scope: CoroutineScope): List<HomePageList> {
        val result = runCatching {
            // A timeout returns null and runCatching turns thrown errors into null, so the caller
            // sees an empty list instead.
            withTimeoutOrNull(12_000L) {
                api.getMainPage(1, MainPageRequest(pageData.name, pageData.data, pageData.horizontalImages))
            }
        }.getOrNull()

        return result?.items ?: emptyList()
    }
}
