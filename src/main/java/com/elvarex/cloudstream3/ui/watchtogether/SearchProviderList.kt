package com.elvarex.cloudstream3.ui.watchtogether

import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse
import kotlinx.coroutines.CancellationException

/**
 * Any failure, not only I/O, yields null rather than an empty list; a cancellation is passed on.
 */
suspend fun searchProviderList(api: MainAPI, trimmed: String): List<SearchResponse>? {
    return try {
        api.search(trimmed)
    } catch (e: CancellationException) {
        throw e
    } catch (_: Throwable) {
        null
    }
}
