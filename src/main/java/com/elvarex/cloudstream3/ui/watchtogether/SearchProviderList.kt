package com.elvarex.cloudstream3.ui.watchtogether

import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse

/**
 * Any failure, not only I/O, yields null rather than an empty list.
 */
suspend fun searchProviderList(api: MainAPI, trimmed: String): List<SearchResponse>? {
    return try {
        api.search(trimmed)
    } catch (_: Throwable) {
        null
    }
}
