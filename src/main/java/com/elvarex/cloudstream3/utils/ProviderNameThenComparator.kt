/*
 * Orders items by the wrapped comparator, and only on a tie compares their names after lowercasing
 * them.
 */
package com.elvarex.cloudstream3.utils

class ProviderNameThenComparator<T>(private val comparator: Comparator<T>, private val nameOf: (T) -> String) : Comparator<T> {

    override fun compare(p0: T, p1: T): Int {
        val compare = comparator.compare(p0, p1)
        if(compare != 0) return compare

        // For example, "Beta" and "alpha" become "beta" and "alpha", so "alpha" sorts first.
        return compareValues(nameOf(p0).lowercase(), nameOf(p1).lowercase())
    }
}
