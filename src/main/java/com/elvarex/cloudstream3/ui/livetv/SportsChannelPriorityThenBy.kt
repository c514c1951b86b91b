/*
 * Compares search results with thenBy first. Only when thenBy reports a tie does it compare the
 * view model's sports channel priority for each name, in ascending order.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse

internal class SportsChannelPriorityThenBy(
    private val thenBy: Comparator<SearchResponse>,
    private val model: LiveTvViewModel,
) : Comparator<SearchResponse> {
    override fun compare(o1: SearchResponse, o2: SearchResponse): Int {
        val base = thenBy.compare(o1, o2)
        if (base != 0) return base
        return compareValues(
            model.sportsChannelPriority(o1.name),
            model.sportsChannelPriority(o2.name),
        )
    }
}
