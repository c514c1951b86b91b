/*
 * Orders search results so that items whose normalized name equals targetKey come before the rest,
 * and ties compare as equal.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse

private class TargetKeyComparator(
    private val targetKey: String
) : Comparator<SearchResponse> {
    override fun compare(left: SearchResponse, right: SearchResponse): Int {
        val leftExact = LiveEventParser.normalizeChannelKey(right.name) == targetKey
        val rightExact = LiveEventParser.normalizeChannelKey(left.name) == targetKey
        // If left does not match and right does, compareValues(3, 1) is greater than zero, so left
        // sorts after right.
        return compareValues(if (leftExact) 3 else 1, if (rightExact) 3 else 1)
    }
}
