package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.Qualities

/**
 * The variant reuses the source's referer and headers, and quality takes the height, Unknown when
 * there is none.
 */
private suspend fun ExtractorLink.applyHlsVariant(source: ExtractorLink, height: Int?) {
    referer = source.referer
    headers = source.headers
    quality = height ?: Qualities.Unknown.value
}
