package com.elvarex.cloudstream3.ui.search

import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.TvType

object SearchResultRanker {

    /**
     * Removes each [..] or (..) group. Nested brackets are not handled.
     */
    private val bracketRegex = Regex("""\[[^\]]*]|\([^)]*\)""")
    /**
     * Cuts from the first season, part, sN, year or quality/language tag to the end of the title,
     * along with an optional leading separator. Any year-like number counts, so "Blade Runner
     * 2049" cleans to "Blade Runner".
     */
    private val trailingQualifierRegex = Regex(
        """(?i)(?:\s*[-:|]\s*)?(?:\b(?:season|series|part|vol(?:ume)?|chapter)\s*\d+.*|\bs\d{1,2}(?:\s*-\s*s?\d{1,2})?\b.*|\b(?:19|20)\d{2}\b.*|\b(?:4k|2160p|1080p|720p|480p|hd|web-?dl|bluray|dual\s*audio|hindi|dubbed)\b.*)$"""
    )

    /** Matches a whole-word four-digit number starting with 19 or 20. */
    private val yearRegex = Regex("""\b((?:19|20)\d{2})\b""")

    /** Strips everything except a-z and 0-9 for pre-ranking normalization. */
    private val nonAlphaNumRegex = Regex("[^a-z0-9]")
    private const val LIVE_SUGGESTION_MIN_QUERY_LENGTH = 2

    /**
     * Extracts a four-digit year from query text or an explicit [explicitYear].
     *
     * For example:
     * * `"F1 2005"` -> `2005`
     * * `"Movie (2017)"` -> `2017`
     * * `"1999"` -> `1999`
     * * `"1899"` -> `0`
     * * `"Inception"` -> `0`
     *
     * Explicit values winning avoids guessing when an extension already provides a reliable year.
     *
     * if the explicit value isnt in the correct range, the text will get checked
     *
     * @param title Query or suggestion text that may contain a year.
     * @param explicitYear Optional year supplied by the source result.
     * @return The four-digit year, or `0` when unavailable/out of range.
     *
     */
    fun extractYear(title: String, explicitYear: Int? = null): Int {
        // An in-range explicit year wins. A null or out-of-range value falls back to the text.
        explicitYear?.takeIf { it in 1900..2100 }?.let { return it }
        // With several years, the largest wins: "A 1999 B 2005" -> 2005.
        return yearRegex
            .findAll(title)
            .mapNotNull { it.groupValues[1].toIntOrNull() }
            .filter { it in 1900..2100 }
            .maxOrNull() ?: 0
    }

    /**
     * Lowercase alphanumeric key used to group titles that differ only by cosmetic noise.
     *
     * For example:
     * * `"The Boys [Season 4]"` -> `"theboys"`
     * * `"Dune: Part One (2021) 1080p"` -> `"dunepartone"`
     *
     * Removing separators, years, and quality labels lets *visually different* titles such as
     * `"F1"`, `"F1 2000"`, and `"F.1"` group together while preserving *semantically different*
     * ones such as `"Mario"` and `"Super Mario"`.
     *
     * Titles that clean up to nothing fall back to retaining `a-z0-9` of the raw title.
     *
     * @param rawTitle Provider-controlled title, optionally including brackets, quality/year tags, or style punctuation.
     * @return A lowercase `a-z0-9` key for grouping/equality checks.
     *
     */
    fun baseTitleNorm(rawTitle: String): String {
        // Brackets are replaced with spaces, not removed, so the \b word boundaries in the
        // qualifier regex still match next to them.
        val cleaned = rawTitle
            .replace(bracketRegex, " ")
            .replace(trailingQualifierRegex, " ")
            .lowercase()
            .replace(nonAlphaNumRegex, "")
        // "1080p" cleans to nothing, so it falls back to "1080p".
        return cleaned.ifBlank { rawTitle.lowercase().replace(nonAlphaNumRegex, "") }
    }

    /** Result ranking compares full raw titles, so their query uses the same base normalization. */
    fun queryNorm(query: String): String = baseTitleNorm(query)

    /**
     * Human-friendlier title text for suggestion dropdowns.
     *
     * Preserves the [rawTitle] when cleanup would produce an empty string so the UI always shows
     * something meaningful for ambiguous or unusual titles.
     *
     * @param rawTitle Provider title that may include bracketed or qualifier suffixes.
     * @return Cleaned display text.
     *
     */
    fun cleanDisplayTitle(rawTitle: String): String {
        // Case and spacing are kept for display. The trim drops separators left dangling, so
        // "Movie - (2017)" -> "Movie".
        val cleaned = rawTitle
            .replace(bracketRegex, " ")
            .replace(trailingQualifierRegex, " ")
            .replace(Regex("\\s{2,}"), " ")
            .trim(' ', '-', ':', '|')
        return cleaned.ifBlank { rawTitle.trim() }
    }

    /**
     * Tiers: 0 exact base match, 1 prefix, 2 substring, 3 none. A blank query puts every title in
     * tier 2, so year and title decide the order. The raw key also catches text removed by
     * cleanup: query "Mario Dub" is a prefix of "Mario [Dub] Movie" only in raw form.
     */
    private fun matchTier(title: String, qNorm: String): Int {
        if (qNorm.isBlank()) return 2
        val normalized = baseTitleNorm(title)
        val rawNormalized = title.lowercase().replace(nonAlphaNumRegex, "")
        return when {
            normalized == qNorm -> 0
            normalized.startsWith(qNorm) || rawNormalized.startsWith(qNorm) -> 1
            normalized.contains(qNorm) || rawNormalized.contains(qNorm) -> 2
            else -> 3
        }
    }

    /**
     * Filters search results by exact base-title matches when possible, then ranks the results.
     *
     * The method uses the *narrowest* strategy that still returns at least one result:
     * * Exact base-title matches, when the normalized query has at least 3 characters. Useful since e.g. `"One Piece"` includes `"One Piece: Stampede"` or `"One Piece Rare Glimpse of One Piece 珍シ"`.
     * * The full list of results as a fallback.
     * * Returns the original list when the query normalizes to fewer than 2 characters.
     *
     * Results are stably ordered by increasing match tier, decreasing year, then case-insensitive title.
     *
     * @param query User-facing query, whether entered in the search bar or selected from live suggestions.
     * @param items Results returned by the current provider set in the order supplied by each provider.
     * @return Filtered and ranked search responses.
     */
    fun filterAndRankSearchResponses(
        query: String,
        items: List<SearchResponse>,
    ): List<SearchResponse> {
        // Zero or one item needs no ranking.
        if (items.size <= 1) return items

        val queryNorm = queryNorm(query)
        // Very short queries keep the provider order.
        if (queryNorm.length < 2) return items

        // Every item kept here has tier 0, so they are ordered by year and then title.
        items.filter { baseTitleNorm(it.name) == queryNorm }.let {
            if (queryNorm.length >= 3 && it.isNotEmpty()) return@filterAndRankSearchResponses it.sortedWith(
                compareBy(
                    { matchTier(it.name, queryNorm) },
                    { -extractYear(it.name) },
                    { it.name.lowercase() },
                )
            )
        }

        // sortedWith is stable, so full ties keep provider order. A title with no year counts as 0
        // and sorts after dated ones.
        return items.sortedWith(
            compareBy(
                { matchTier(it.name, queryNorm) },
                { -extractYear(it.name) },
                { it.name.lowercase() },
            )
        )
    }

    /**
     * Filters suggestions by base-title match tier when possible, then ranks them for display.
     *
     * @param query User-facing query, whether entered in the search bar or selected from live suggestions.
     * @param items Results returned by the current provider set in the order supplied by each provider.
     * @return Filtered and ranked live search suggestions.
     */
    fun rankLiveSuggestions(
        query: String,
        items: List<LiveSearchSuggestion>,
    ): List<LiveSearchSuggestion> {
        if (items.isEmpty()) return emptyList()
        val queryNorm = queryNorm(query)
        if (queryNorm.length < LIVE_SUGGESTION_MIN_QUERY_LENGTH) return items

        // Keeps only exact and prefix matches when at least one exists. Otherwise all suggestions
        // stay.
        val filtered =
            if (items.any { matchTier(it.title, queryNorm) <= 1 })
                items.filter { matchTier(it.title, queryNorm) <= 1 }
            else items

        // Direct results come first. A missing popularity counts as 0.0 and sorts last among
        // equals.
        return filtered.sortedWith(
            compareBy(
                { if (it.directResult != null) 0 else 1 },
                { matchTier(it.title, queryNorm) },
                { -extractYear(it.title, it.year) },
                { -(it.popularity ?: 0.0) },
                { it.title.lowercase() },
            )
        )
    }

    /**
     * Converts a TV family to a suggestion badge.
     *
     * Families missing from the UI mapping return `null` to suppress the badge.
     *
     * @param type Source-provided content-family metadata.
     * @return A display label, or `null` to suppress the badge.
     */
    fun formatTypeLabel(type: TvType?): String? = when (type) {
        TvType.Movie, TvType.AnimeMovie -> "Movie"
        TvType.TvSeries, TvType.AsianDrama, TvType.Cartoon, TvType.Documentary -> "Series"
        TvType.Anime, TvType.OVA -> "Anime"
        TvType.Live -> "Live"
        else -> null
    }
}
