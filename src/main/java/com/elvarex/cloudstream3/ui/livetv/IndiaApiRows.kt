/*
 * Loads one provider's rows within ten seconds, gives no rows on timeout or failure, and labels
 * each row with the provider name without its emoji.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.MainAPI
import kotlinx.coroutines.withTimeoutOrNull

internal class IndiaApiRows(
    private val api: MainAPI
) {

    suspend fun load(): List<HomePageList> {
        // Removes the TV emoji and trims, so "📺 X" becomes "X".
        val providerName = api.name.replace("📺", "").trim()
        return runCatching {
            // A timeout yields null, which orEmpty turns into an empty list.
            withTimeoutOrNull(10_000) {
                ApiRowsOrNull(api).load()
            }
        }.getOrNull().orEmpty().map { row ->
            row.copy(
                name = if (row.name.isNotBlank() && !row.name.equals("Channels", true)) {
                    "$providerName • ${row.name}"
                } else {
                    providerName
                }
            )
        }
    }
}
