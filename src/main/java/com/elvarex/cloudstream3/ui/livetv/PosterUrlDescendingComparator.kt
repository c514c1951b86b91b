/*
 * Sorts search results that have a non-blank poster URL ahead of those without one; results within
 * each group compare as equal.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse

internal object PosterUrlDescendingComparator : Comparator<SearchResponse> {
    override fun compare(o1: SearchResponse, o2: SearchResponse): Int =
        compareValues(!o2.posterUrl.isNullOrBlank(), !o1.posterUrl.isNullOrBlank())
}
