/*
 * Sorts category buckets by ascending orderIndex and is meant to sit at the bottom of a chain.
 */
package com.elvarex.cloudstream3.ui.livetv

internal class ProviderLoadOrderIndexComparator : Comparator<LiveTvViewModel.MutableCategoryBucket> {
    override fun compare(o: LiveTvViewModel.MutableCategoryBucket, o1: LiveTvViewModel.MutableCategoryBucket): Int =
        compareValues(o.orderIndex, o1.orderIndex)
}
