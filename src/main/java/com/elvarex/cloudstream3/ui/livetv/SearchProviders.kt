/*
 * Sends a trimmed query to searchProvider for several providers at once inside one coroutineScope
 * and merges all their results into one list.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Searches the first 20 providers in parallel and drops duplicate results
private suspend fun searchProviders(providers: List<MainAPI>, trimmed: String): List<SearchResponse> =
    coroutineScope {
        providers.take(20)
            .map { api ->
                async {
                    searchProvider(api, trimmed)
                }
            }
            .awaitAll()
            .flatten()
            .distinctBy { "${it.apiName}|${it.url}|${it.name.lowercase()}" }
    }
