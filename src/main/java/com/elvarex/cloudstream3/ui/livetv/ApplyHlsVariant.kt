package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.utils.ExtractorLink

/**
 * The variant reuses the source's referer and headers, and quality takes the possibly null height.
 */
private suspend fun ExtractorLink.applyHlsVariant(source: ExtractorLink, height: Int?) {
    referer = source.referer
    headers = source.headers
    quality = height
}
