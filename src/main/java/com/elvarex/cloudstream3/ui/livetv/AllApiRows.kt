/*
 * Loads the rows of every provider in the list at the same time and merges them into one flat
 * list.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.MainAPI
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class AllApiRows(
    private val gameApis: List<MainAPI>
) {

    suspend fun load(): List<HomePageList> {
        return coroutineScope {
            // Starts one async job per provider; awaitAll keeps input order, so rows stay grouped
            // by provider, and an empty provider list gives an empty result.
            gameApis.map { api ->
                async {
                    ApiRowsWithNames(api).load()
                }
            }.awaitAll().flatten()
        }
    }
}
