/*
 * Classifies and parses live-TV list entries. It cleans and normalizes channel names for matching,
 * decides whether a provider, list or item represents match events, guesses a sport from keyword
 * text, and turns a SearchResponse into a ParsedLiveEvent. normalizeChannelKey builds on
 * cleanChannelDisplayName, and channelsMatch expects keys produced by normalizeChannelKey. parse
 * reads event fields from the poster URL's query parameters when markers are present, otherwise
 * splits the name on "vs", then derives headline, status and sport. The object keeps no mutable
 * state.
 */
package com.elvarex.cloudstream3.ui.livetv

import android.net.Uri
import com.elvarex.cloudstream3.SearchResponse
import java.util.Locale
import kotlin.math.abs

/**
 * Shared parsing for live event metadata encoded in poster query params.
 */
object LiveEventParser {

    /**
     * Removes one bracketed group plus surrounding whitespace; opening and closing bracket kinds
     * need not pair up, so "(HD]" also matches.
     */
    private val BRACKET_NOISE_REGEX = Regex("""\s*[(\[\{][^)\]\}]*[)\]\}]\s*""")
    /**
     * Matches a leading "| XX |" tag of 2–5 letters or an "XX:" tag of 2–4 letters, e.g. "| SA | "
     * or "UK: ".
     */
    private val PLAYLIST_PREFIX_REGEX = Regex("""^(?:\|\s*[A-Za-z]{2,5}\s*\||[A-Za-z]{2,4}\s*:)\s*""")
    /**
     * Trailing underscore index, e.g. "Sky_2" becomes "Sky".
     */
    private val TRAILING_INDEX_REGEX = Regex("""_\d+$""")
    /**
     * Quality, region and server tokens blanked out when building match keys; only word-bounded
     * hits are removed.
     */
    private val QUALITY_NOISE_REGEX = Regex(
        """\b(fhd|uhd|hd|sd|4k|1080p|720p|480p|live|vip|in|ind|bd|uk|us|usa|tv\+|server\s*\d*|backup|hls)\b""",
        RegexOption.IGNORE_CASE
    )
    /**
     * Used after lowercasing, so only lowercase letters and digits survive in a key.
     */
    private val NON_ALNUM_REGEX = Regex("[^a-z0-9]")
    private val HD_MARK_REGEX = Regex("""\b(fhd|uhd|hd|4k|1080p?|720p?)\b""", RegexOption.IGNORE_CASE)

    /**
     * Comparison runs on trimmed, lowercased text, so "  Unknown " counts as a placeholder.
     */
    fun isPlaceholderChannel(name: String): Boolean {
        val lower = name.trim().lowercase(Locale.ROOT)
        return lower.isBlank() ||
            lower == "unknown channel" ||
            lower == "unknown" ||
            lower.contains("join telegram") ||
            lower.contains("update your app")
    }

    /** Strip playlist prefixes/suffixes for display (e.g. "| SA | Cricket Tv" → "Cricket Tv"). */
    fun cleanChannelDisplayName(name: String): String {
        // Steps run in order: prefix, brackets, index, whitespace. Example: "| SA | Cricket Tv
        // (HD)_2" becomes "Cricket Tv (HD)_2", then "Cricket Tv _2", then "Cricket Tv ", then
        // "Cricket Tv".
        var cleaned = name.replace(PLAYLIST_PREFIX_REGEX, "")
        cleaned = cleaned.replace(BRACKET_NOISE_REGEX, " ")
        cleaned = cleaned.replace(TRAILING_INDEX_REGEX, "")
        cleaned = cleaned.replace(Regex("""\s+"""), " ").trim()
        // A pipe tag the prefix regex cannot match survives, e.g. "| SPORTS | X" because the tag
        // has six letters; this removes one leading "|...|" group, leaving "X".
        if (cleaned.startsWith("|")) {
            cleaned = cleaned.replace(Regex("""^\|[^|]*\|\s*"""), "").trim()
        }
        // If cleaning empties the name, e.g. "(HD)", the trimmed original is returned instead.
        return cleaned.ifBlank { name.trim() }
    }

    /** Normalized key for matching channel names. */
    fun normalizeChannelKey(name: String): String {
        // Example: "UK: Sky Sports+ HD" cleans to "Sky Sports+ HD", lowercases, loses "hd", turns
        // "+" into "plus" and drops spaces, giving "skysportsplus".
        val base = cleanChannelDisplayName(name).lowercase(Locale.ROOT)
        return base
            .replace(QUALITY_NOISE_REGEX, " ")
            .replace("&", "and")
            .replace("+", "plus")
            .replace(NON_ALNUM_REGEX, "")
    }

    /**
     * Match normalized channel keys without substring false positives (e.g. "A1" vs "A11 Sports").
     */
    fun channelsMatch(queryNorm: String, candidateNorm: String): Boolean {
        // Blank keys never match anything, not even another blank key.
        if (queryNorm.isBlank() || candidateNorm.isBlank()) return false
        if (queryNorm == candidateNorm) return true
        // Keys under five characters must be equal, so short keys never prefix-match longer ones.
        if (minOf(queryNorm.length, candidateNorm.length) < 5) return false
        // Example: "skysports" (9) against "skysportsmain" (13) differ by 4 and pass this check;
        // one more character would reject it.
        if (abs(queryNorm.length - candidateNorm.length) > 4) return false
        val queryDigits = queryNorm.filter { it.isDigit() }
        val candidateDigits = candidateNorm.filter { it.isDigit() }
        // Digits must agree in sequence, so "star1" and "star12" are rejected even though one
        // prefixes the other.
        if (queryDigits != candidateDigits) return false
        return queryNorm.startsWith(candidateNorm) || candidateNorm.startsWith(queryNorm)
    }

    /**
     * Matches any name containing "live event", or exactly "ntv" or "ppv" after lowercasing.
     */
    fun isEventProviderName(apiName: String): Boolean {
        val n = apiName.lowercase(Locale.ROOT)
        return n.contains("live event") || n == "ntv" || n == "ppv"
    }

    /**
     * Any one poster marker is enough; the name test needs whitespace around "vs", "vs." or "v/s".
     */
    fun isMatchEventItem(response: SearchResponse): Boolean {
        val url = response.posterUrl.orEmpty()
        return url.contains("card.cncverse", ignoreCase = true) ||
            url.contains("teamA=", ignoreCase = true) ||
            url.contains("teamB=", ignoreCase = true) ||
            url.contains("eventLogo=", ignoreCase = true) ||
            response.name.contains(Regex("""\s+vs\.?\s+|\s+v/s\s+""", RegexOption.IGNORE_CASE))
    }

    /**
     * Checks run from cheapest to costliest: provider name, then list-name keywords, then the
     * items themselves.
     */
    fun isMatchEventList(apiName: String, listName: String, items: List<SearchResponse>): Boolean {
        if (isEventProviderName(apiName)) return true
        val list = listName.lowercase(Locale.ROOT)
        if (list.contains("live event") || list.contains("upcoming") || list.contains("finished") ||
            list.contains("schedule") || list.contains("fixture") || list.contains("today's") ||
            list == "events" || list == "matches" || list == "live matches"
        ) return true
        // An empty list whose names gave no hint is not treated as an event list.
        if (items.isEmpty()) return false
        val eventLike = items.count { isMatchEventItem(it) }
        // At least half the items must look like events: 3 of 6 passes (6 >= 6), 2 of 5 fails (4 <
        // 5).
        return eventLike * 2 >= items.size
    }

    /**
     * A blank name falls back to the API name; any other name is returned trimmed.
     */
    fun normalizeCategoryDisplayName(rawName: String, fallbackApiName: String): String {
        val n = rawName.trim()
        if (n.isBlank()) return fallbackApiName
        return n
    }

    /**
     * Trims, lowercases and collapses whitespace runs to one space, so "  Live  Sports " becomes
     * "live sports".
     */
    fun normalizeCategoryKey(name: String): String =
        name.trim().lowercase(Locale.ROOT).replace(Regex("""\s+"""), " ")

    /**
     * Nulls are dropped before joining, and branches are tested in order with the first hit
     * winning, so text naming both cricket and football yields CRICKET.
     */
    fun detectSportKind(vararg texts: String?): SportKind {
        val blob = texts.filterNotNull().joinToString(" ").lowercase(Locale.ROOT)
        return when {
            blob.contains("cricket") || blob.contains("ipl") || blob.contains("t20") ||
                blob.contains("odi") || blob.contains("asia cup") || blob.contains("psl") ||
                blob.contains("bbl") || blob.contains("icc") || blob.contains("cpl") ||
                blob.contains("ilt") || blob.contains("bpl") || blob.contains("the hundred") ||
                blob.contains("big bash") -> SportKind.CRICKET

            blob.contains("football") || blob.contains("soccer") || blob.contains("premier league") ||
                blob.contains("serie a") || blob.contains("la liga") || blob.contains("laliga") ||
                blob.contains("bundesliga") || blob.contains("ligue 1") || blob.contains("eredivisie") ||
                blob.contains("champions league") || blob.contains("europa") || blob.contains("uefa") ||
                blob.contains("fifa") || blob.contains("mls") || blob.contains("fa cup") ||
                blob.contains("carabao") -> SportKind.FOOTBALL

            blob.contains("ufc") || blob.contains("mma") || blob.contains("boxing") ||
                blob.contains("fight") || blob.contains("wwe") || blob.contains("aew") ||
                blob.contains("bellator") || blob.contains("wrestling") -> SportKind.FIGHT

            blob.contains("f1") || blob.contains("formula") || blob.contains("motogp") ||
                blob.contains("moto gp") || blob.contains("motorsport") || blob.contains("nascar") ||
                blob.contains("indycar") || blob.contains("grand prix") -> SportKind.MOTORSPORT

            else -> SportKind.OTHER
        }
    }

    fun isSportsCategoryName(categoryName: String): Boolean {
        val n = categoryName.lowercase(Locale.ROOT)
        return n.contains("sport") ||
            n.contains("cricket") ||
            n.contains("football") ||
            n.contains("fancode") ||
            n.contains("willow") ||
            n.contains("cric") ||
            n.contains("fight") ||
            n.contains("ufc") ||
            n.contains("f1") ||
            n.contains("moto")
    }

    fun isSportsChannelName(channelName: String): Boolean {
        val n = channelName.lowercase(Locale.ROOT)
        return n.contains("sport") ||
            n.contains("cricket") ||
            n.contains("fancode") ||
            n.contains("willow") ||
            n.contains("bein") ||
            n.contains("espn") ||
            n.contains("dazn") ||
            n.contains("tsn") ||
            n.contains("formula") ||
            n.contains("f1") ||
            n.contains("motogp") ||
            n.contains("wwe") ||
            n.contains("ufc") ||
            n.contains("nba") ||
            n.contains("spotv") ||
            n.contains("tyc") ||
            n.contains("cosmote") ||
            n.contains("eurosport") ||
            n.contains("starzplay") ||
            n.contains("astro") ||
            n.contains("ptv") ||
            n.contains("ten ") ||
            n.contains("a sports") ||
            n.contains("t sports") ||
            n.contains("sky sports")
    }

    /** True when the name carries an HD mark ("HD", "FHD", "UHD", "4K", "1080p", "720p"). */
    fun isChannelHd(channelName: String): Boolean = HD_MARK_REGEX.containsMatchIn(channelName)

    /**
     * Builds display data for one item; listName feeds the headline, status detection and sport
     * detection.
     */
    fun parse(response: SearchResponse, listName: String): ParsedLiveEvent {
        val posterUrl = response.posterUrl
        // The poster is parsed as a URI only when it carries an event marker, and a parse failure
        // falls back to null; with a null uri the poster is reused as logo or image.
        val uri = posterUrl?.takeIf {
            it.isNotBlank() &&
                (it.contains("teamA=") || it.contains("eventLogo=") || it.contains("card.cncverse"))
        }?.let { runCatching { Uri.parse(it) }.getOrNull() }

        // Blank query values count as absent, so the name or the fallbacks below apply.
        val title = uri?.getQueryParameter("title")?.takeIf { it.isNotBlank() } ?: response.name
        var teamA = uri?.getQueryParameter("teamA")?.takeIf { it.isNotBlank() }
        var teamB = uri?.getQueryParameter("teamB")?.takeIf { it.isNotBlank() }
        val teamAImg = uri?.getQueryParameter("teamAImg")?.takeIf { it.isNotBlank() }
        val teamBImg = uri?.getQueryParameter("teamBImg")?.takeIf { it.isNotBlank() }
        val eventLogo = uri?.getQueryParameter("eventLogo")?.takeIf { it.isNotBlank() }
        val time = uri?.getQueryParameter("time")?.takeIf { it.isNotBlank() }.orEmpty()
        // Only the exact lowercase strings "true" and "false" are recognized; anything else gives
        // null and falls through to the text checks.
        val explicitLive = uri?.getQueryParameter("isLive")?.toBooleanStrictOrNull()
        val explicitEnded = uri?.getQueryParameter("isEnded")?.toBooleanStrictOrNull()

        // The name split runs only when both teams are missing; with limit 2, "A vs B vs C" gives
        // "A" and "B vs C".
        if (teamA.isNullOrBlank() && teamB.isNullOrBlank()) {
            val vsSplit = response.name.split(
                Regex("""\s+vs\.?\s+|\s+v/s\s+""", RegexOption.IGNORE_CASE),
                limit = 2,
            )
            if (vsSplit.size == 2) {
                teamA = vsSplit[0].trim()
                teamB = vsSplit[1].trim()
            }
        }

        val isVsMatch = !teamA.isNullOrBlank() && !teamB.isNullOrBlank()
        val headline = buildString {
            // The list name is prefixed unless the title already contains it, e.g. list "IPL" with
            // title "MI vs CSK" gives "IPL | MI VS CSK".
            val prefix = listName.trim()
            if (prefix.isNotBlank() && !title.contains(prefix, ignoreCase = true)) {
                append(prefix.uppercase(Locale.ROOT))
                append(" | ")
            }
            append(title.uppercase(Locale.ROOT))
        }

        // Ended wins over live: a list named "Live Finished" yields isEnded true and isLive false.
        val isEnded = explicitEnded == true ||
            time.equals("ended", ignoreCase = true) ||
            time.equals("finished", ignoreCase = true) ||
            listName.contains("finished", ignoreCase = true) ||
            listName.contains("ended", ignoreCase = true)
        val isLive = !isEnded && (
            explicitLive == true ||
                time.equals("live", ignoreCase = true) ||
                listName.contains("live", ignoreCase = true) ||
                response.name.contains("live", ignoreCase = true)
            )

        val sportKind = detectSportKind(listName, title, response.name, teamA, teamB)

        return ParsedLiveEvent(
            response = response,
            leagueTitle = headline.ifBlank { response.name.uppercase(Locale.ROOT) },
            sportKind = sportKind,
            teamA = teamA ?: response.name,
            teamAImg = teamAImg ?: if (!isVsMatch && uri == null) posterUrl else null,
            teamB = teamB.orEmpty(),
            teamBImg = teamBImg,
            eventLogo = eventLogo ?: if (uri == null) posterUrl else null,
            timeText = time.ifBlank {
                // With no time given, the label follows status: ended gives "Finished", live gives
                // "LIVE", otherwise "Today".
                when {
                    isEnded -> "Finished"
                    isLive -> "LIVE"
                    else -> "Today"
                }
            },
            isLive = isLive,
            isEnded = isEnded,
            isMatchCard = isVsMatch,
        )
    }
}
