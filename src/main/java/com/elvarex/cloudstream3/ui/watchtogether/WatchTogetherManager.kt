package com.elvarex.cloudstream3.ui.watchtogether

import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.TvType
import com.elvarex.cloudstream3.utils.DataStoreHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class WatchTogetherManager {
    private suspend fun searchMovies(query: String): List<WatchMovieSelection> {
        val trimmed = query.trim()
        if (trimmed.length < 2) return emptyList()

        // Providers are copied under the list's lock; any failure here means nothing is searched.
        val apis = runCatching { synchronized(APIHolder.apis) { APIHolder.apis.toList() } }.getOrDefault(emptyList())
            .filter { api ->
                api.name != "None" &&
                    api.name != "Random" &&
                    api.supportedTypes.any { type -> type != TvType.NSFW }
            }
        val pinned = runCatching { DataStoreHelper.pinnedProviders.toSet() }.getOrDefault(emptySet())
        val currentHomePage = DataStoreHelper.currentHomePage
        // Pinned providers first, then the current home page provider
        val targetApis = apis
            .sortedByDescending { api ->
                when {
                    // The sort is stable, so providers keep their list order within each tier;
                    // only the first 25 are searched.
                    api.name in pinned -> 2
                    api.name == currentHomePage -> 1
                    else -> 0
                }
            }
            .take(25)

        val results = coroutineScope {
            targetApis.map { api ->
                async {
                    // A search that throws or runs past 6 seconds yields no results, so one slow
                    // or failing provider cannot stall or fail the rest.
                    val response = withTimeoutOrNull(6000L) {
                        runCatching { api.search(trimmed) }.getOrNull()
                    }.orEmpty()
                    // At most 4 hits per provider. A giving a1,a2 and B giving b1,b2 ends as
                    // a1,b1,a2,b2.
                    response
                        .take(4)
                        .map { movie ->
                            WatchMovieSelection(
                                name = movie.name,
                                url = movie.url,
                                apiName = movie.apiName.ifBlank { api.name },
                                posterUrl = movie.posterUrl,
                                type = movie.type?.name ?: "Movie"
                            )
                        }
                }
            }.awaitAll()
        }

        // Interleave the providers' results round-robin, then drop duplicate urls
        return results
            .flatMapIndexed { index, providerResults ->
                providerResults.mapIndexed { rank, movie -> Triple(index, rank, movie) }
            }
            .sortedWith(compareBy<Triple<Int, Int, WatchMovieSelection>> { it.second }.thenBy { it.first })
            .map { triple -> triple.third }
            .distinctBy { it.url }
    }
}
