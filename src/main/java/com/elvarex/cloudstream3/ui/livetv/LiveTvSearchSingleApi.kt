package com.elvarex.cloudstream3.ui.livetv

/** Searches a single API. Returns empty list on error. */
internal suspend fun searchSingleApi(
    api: com.elvarex.cloudstream3.MainAPI,
    trimmed: String,
): List<com.elvarex.cloudstream3.SearchResponse> =
    runCatching { api.search(trimmed).orEmpty() }.getOrDefault(emptyList())
