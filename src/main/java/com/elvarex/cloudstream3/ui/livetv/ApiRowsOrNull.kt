/*
 * Loads one provider's rows, giving null when the load fails.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.MainAPI

internal class ApiRowsOrNull(
    private val api: MainAPI
) {

    suspend fun load(): List<HomePageList>? {
        return loadRowsForApi(api).getOrNull()
    }
}
