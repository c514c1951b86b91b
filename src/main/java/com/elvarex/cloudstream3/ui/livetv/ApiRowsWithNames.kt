/*
 * Loads one provider's rows, treats a failure as no rows, and labels each row with the provider
 * name.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.MainAPI

internal class ApiRowsWithNames(
    private val api: MainAPI
) {

    suspend fun load(): List<HomePageList> {
        return runCatching {
            loadRowsForApi(api).getOrNull().orEmpty()
        }.getOrNull().orEmpty().map { row ->
            row.copy(
                name = if (row.name.isNotBlank() && !row.name.equals("Home", true)) {
                    "${api.name} • ${row.name}"
                } else {
                    api.name
                }
            )
        }
    }
}
