/*
 * Fetches the text at a link's URL with its headers plus any non-blank Referer; any thrown failure
 * yields null.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.app
import com.elvarex.cloudstream3.utils.ExtractorLink

private suspend fun fetchHlsVariantText(link: ExtractorLink): String? = runCatching {
    val headers = buildMap {
        putAll(link.headers)
        if (link.referer.isNotBlank()) {
            put("Referer", link.referer)
        }
    }
    app.get(link.url, headers = headers, timeout = 2L).text
}.getOrNull()
