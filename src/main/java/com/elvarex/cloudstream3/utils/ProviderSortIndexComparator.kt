package com.elvarex.cloudstream3.utils

/*
  Compares by the user's provider sort index, ascending
 */
class ProviderSortIndexComparator<T>(private val nameOf: (T) -> String) : Comparator<T> {

    override fun compare(p0: T, p1: T): Int {
        // Equal indexes return 0, leaving their order to the sort algorithm.
        return compareValues(DataStoreHelper.getProviderSortIndex(nameOf(p0)), DataStoreHelper.getProviderSortIndex(nameOf(p1)))
    }
}
