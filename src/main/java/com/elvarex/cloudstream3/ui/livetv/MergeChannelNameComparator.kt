/*
 * Wraps a result comparator and breaks its ties by case-insensitive order of cleaned channel
 * display names.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse

internal class MergeChannelNameComparator(
    private val next: Comparator<SearchResponse>,
) : Comparator<SearchResponse> {
    override fun compare(o: SearchResponse, o1: SearchResponse): Int =
        next.compare(o, o1).let { byNext ->
            if (byNext != 0) byNext
            else {
                // Both names pass through cleanChannelDisplayName before lowercasing, so names
                // that differ only in case or in stripped parts compare equal.
                val s1 = LiveEventParser.cleanChannelDisplayName(o.name).lowercase()
                val s2 = LiveEventParser.cleanChannelDisplayName(o1.name).lowercase()
                compareValues(s1, s2)
            }
        }
}
