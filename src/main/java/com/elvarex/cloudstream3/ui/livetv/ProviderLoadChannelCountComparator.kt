/*
 * Chains after another bucket comparator and settles its ties by channel count, larger first.
 */
package com.elvarex.cloudstream3.ui.livetv

internal class ProviderLoadChannelCountComparator(
    private val next: Comparator<LiveTvViewModel.MutableCategoryBucket>,
) : Comparator<LiveTvViewModel.MutableCategoryBucket> {
    /**
     * Swapped operands invert the order: buckets with 7 and 2 channels give a negative result, so
     * the 7-channel bucket comes first.
     */
    override fun compare(o: LiveTvViewModel.MutableCategoryBucket, o1: LiveTvViewModel.MutableCategoryBucket): Int =
        next.compare(o, o1).let { byNext ->
            if (byNext != 0) byNext
            else compareValues(o1.channelCount, o.channelCount)
        }
}
