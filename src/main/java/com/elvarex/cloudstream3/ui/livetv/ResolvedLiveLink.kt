/*
 * Holds one playable extractor link plus its display labels, optional badge and quality score.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.utils.ExtractorLink

data class ResolvedLiveLink(
    val label: String,
    val qualityBadge: String?,
    val sourceLabel: String,
    val qualityScore: Int,
    val link: ExtractorLink
)
