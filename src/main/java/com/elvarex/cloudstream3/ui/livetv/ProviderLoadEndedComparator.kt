/*
 * Ties from the wrapped comparator are broken by isEnded, putting events that have not ended
 * before ended ones, since false sorts below true.
 */
package com.elvarex.cloudstream3.ui.livetv

internal class ProviderLoadEndedComparator(
    private val next: Comparator<ParsedLiveEvent>,
) : Comparator<ParsedLiveEvent> {
    override fun compare(o: ParsedLiveEvent, o1: ParsedLiveEvent): Int =
        next.compare(o, o1).let { byNext ->
            if (byNext != 0) byNext
            else compareValues(o.isEnded, o1.isEnded)
        }
}
