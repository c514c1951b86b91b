/*
 * Groups one provider's live channels under a named category with an optional icon.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse

data class LiveChannelCategory(
    val name: String,
    val iconUrl: String?,
    val channels: List<SearchResponse>,
    val providerName: String,
)
