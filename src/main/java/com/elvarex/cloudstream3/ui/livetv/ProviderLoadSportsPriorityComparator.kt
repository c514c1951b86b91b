/*
 * Keeps the wrapped comparator's order and, only where it reports equal, ranks by
 * sportsChannelPriority of each name, lower first.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse

internal class ProviderLoadSportsPriorityComparator(
    private val next: Comparator<SearchResponse>,
    private val model: LiveTvViewModel,
) : Comparator<SearchResponse> {
    /**
     * The model is queried for both names on each tie, so priority must be consistent for a name
     * throughout one sort.
     */
    override fun compare(o: SearchResponse, o1: SearchResponse): Int =
        next.compare(o, o1).let { byNext ->
            if (byNext != 0) byNext
            else compareValues(
                model.sportsChannelPriority(o.name),
                model.sportsChannelPriority(o1.name)
            )
        }
}
