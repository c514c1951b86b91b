/*
 * Sorts results with a non-blank posterUrl first, because swapped operands put true, which
 * compares above false, earlier.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse

import kotlin.text.isNullOrBlank

internal class MergePosterComparator : Comparator<SearchResponse> {
    override fun compare(o: SearchResponse, o1: SearchResponse): Int =
        compareValues(o1.posterUrl.isNullOrBlank().not(), o.posterUrl.isNullOrBlank().not())
}
