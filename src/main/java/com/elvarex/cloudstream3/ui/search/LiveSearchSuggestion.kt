package com.elvarex.cloudstream3.ui.search

import com.elvarex.cloudstream3.SearchResponse

/** A suggestion shown while typing; [directResult] opens an item without a search. */
data class LiveSearchSuggestion(
    val title: String,
    val year: Int? = null,
    val popularity: Double? = null,
    val directResult: SearchResponse? = null,
)
