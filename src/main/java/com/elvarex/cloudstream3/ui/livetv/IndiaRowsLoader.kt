/*
 * Fetches page 1 of the section described by pageData from api, bounded by a fifteen-second
 * timeout.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MainPageData
import com.elvarex.cloudstream3.MainPageRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal class IndiaRowsLoader(private val api: MainAPI, private val pageData: MainPageData) {
    public suspend operator fun invoke(scope: CoroutineScope): List<HomePageList> {
        val result = runCatching {
            // A timeout gives null and runCatching swallows any thrown error, so both cases end as
            // an empty list rather than a failure.
            withTimeoutOrNull(15_000L) {
                api.getMainPage(1, MainPageRequest(pageData.name, pageData.data, pageData.horizontalImages))
            }
        }.getOrNull()

        return result?.items ?: emptyList()
    }
}
