/*
 * Checks SearchResultRanker's helpers on fixed inputs: title normalising and cleaning, year
 * extraction, ordering of live suggestions, and type labels.
 */
package com.elvarex.cloudstream3.ui.search

import com.elvarex.cloudstream3.MovieSearchResponse
import com.elvarex.cloudstream3.TvType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SearchResultRankerTest {
    @Test
    fun cleansTitlesExtractsYearsRanksSuggestionsAndLabelsTypes() {
        // baseTitleNorm lowercases a title and drops bracketed tags, punctuation, spaces, year and
        // quality, so "Dune: Part One (2021) 1080p" becomes "dunepartone". A title that is only a
        // quality tag is kept as "1080p".
        assertEquals("theboys", SearchResultRanker.baseTitleNorm("The Boys [Season 4]"))
        assertEquals("dunepartone", SearchResultRanker.baseTitleNorm("Dune: Part One (2021) 1080p"))
        assertEquals("1080p", SearchResultRanker.baseTitleNorm("1080p"))
        assertEquals("Movie", SearchResultRanker.cleanDisplayTitle("Movie - (2017)"))

        assertEquals(2017, SearchResultRanker.extractYear("Movie (2017)"))
        // The later of two years in the text wins, and 1899 counts as no year. A second argument
        // of 1999 is returned over the text's 2005, while 3000 is not, so the text's year is used.
        assertEquals(2005, SearchResultRanker.extractYear("A 1999 B 2005"))
        assertEquals(0, SearchResultRanker.extractYear("1899"))
        assertEquals(1999, SearchResultRanker.extractYear("F1 2005", 1999))
        assertEquals(2005, SearchResultRanker.extractYear("F1 2005", 3000))

        val direct = MovieSearchResponse("Mario Kart", "u", "api")
        val ranked = SearchResultRanker.rankLiveSuggestions(
            "mario",
            listOf(
                LiveSearchSuggestion("Super Mario", 2023, 99.0),
                LiveSearchSuggestion("Mario", 1993, 5.0),
                LiveSearchSuggestion("Mario", 2020, 1.0),
                LiveSearchSuggestion("Mario Party", null, 50.0),
                LiveSearchSuggestion("Mario Kart", null, null, direct),
            )
        )
        // The suggestion carrying a direct response comes first. The exact "Mario" titles follow,
        // the newer year before the older despite its lower score, then "Mario Party". "Super
        // Mario", the top score, is left out.
        assertEquals(
            listOf("Mario Kart", "Mario" to 2020, "Mario" to 1993, "Mario Party"),
            ranked.map { if (it.year != null) it.title to it.year else it.title }
        )

        assertEquals("Movie", SearchResultRanker.formatTypeLabel(TvType.AnimeMovie))
        assertEquals("Series", SearchResultRanker.formatTypeLabel(TvType.Documentary))
        assertEquals("Anime", SearchResultRanker.formatTypeLabel(TvType.OVA))
        assertNull(SearchResultRanker.formatTypeLabel(TvType.NSFW))
    }
}
