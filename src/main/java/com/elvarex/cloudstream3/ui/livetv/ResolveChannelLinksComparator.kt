package com.elvarex.cloudstream3.ui.livetv

// Orders links from highest to lowest quality score.
private class ResolveChannelLinksComparator<T> : Comparator<ResolvedLiveLink> {
    override fun compare(a: ResolvedLiveLink, b: ResolvedLiveLink): Int {
        // Arguments are swapped so higher quality scores sort first.
        return compareValues(b.qualityScore, a.qualityScore)
    }
}
