/*
 * Orders subtitles by numeric name suffix, treating blank or non-numeric suffixes as 0.
 */
package com.elvarex.cloudstream3.ui.player

class SubtitleSuffixComparator : Comparator<SubtitleData> {
    override fun compare(first: SubtitleData, second: SubtitleData): Int {
        return compareValues(first.nameSuffix.toIntOrNull() ?: 0, second.nameSuffix.toIntOrNull() ?: 0)
    }
}
