/*
 * Puts live events first, because operands are swapped and true compares above false.
 */
package com.elvarex.cloudstream3.ui.livetv

internal class ProviderLoadLiveFirstComparator : Comparator<ParsedLiveEvent> {
    override fun compare(o: ParsedLiveEvent, o1: ParsedLiveEvent): Int =
        compareValues(o1.isLive, o.isLive)
}
