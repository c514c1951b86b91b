/*
 * Wraps another comparator and breaks its ties by the provider name, cleaned by the view model and
 * lower-cased, so equal entries still get a fixed order.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.MainAPI

private class LiveTvSnapshotComparator<T>(
    private val comparator: Comparator<T>,
    private val viewModel: LiveTvViewModel
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val result = comparator.compare(o1, o2)
        if (result != 0) {
            return result
        }

        // Ties are broken by the cleaned, lower-cased provider name
        val lhs = viewModel.cleanCricifyCategoryTitle((o1 as MainAPI).name).lowercase()
        val rhs = viewModel.cleanCricifyCategoryTitle((o2 as MainAPI).name).lowercase()
        return compareValues(lhs, rhs)
    }
}
