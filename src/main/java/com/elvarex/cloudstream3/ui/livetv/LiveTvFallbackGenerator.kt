/*
 * Resolves playable stream links for a live TV channel by trying several provider items and, in
 * the player path, stopping once a stage has sent at least one link. generateLinks passes links to
 * the player through a callback stage by stage. The companion's resolveChannelLinks gathers every
 * link first and turns them into ranked ResolvedLiveLink rows for a channel screen, optionally
 * splitting the best HLS master playlist into per-resolution variants. Both paths load a
 * candidate's page, take the dataUrl of a live-stream or movie response, run loadLinks under a
 * timeout and drop URLs already recorded in a shared concurrent set. When the cached candidates
 * give nothing, both search the remaining live providers for the cleaned channel name.
 */
package com.elvarex.cloudstream3.ui.livetv

import android.util.Log
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.LiveStreamLoadResponse
import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MovieLoadResponse
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.app
import com.elvarex.cloudstream3.fixUrl
import com.elvarex.cloudstream3.ui.player.ExtractorUri
import com.elvarex.cloudstream3.ui.player.PlayerSubtitleHelper
import com.elvarex.cloudstream3.ui.player.RepoLinkGenerator
import com.elvarex.cloudstream3.ui.player.SubtitleData
import com.elvarex.cloudstream3.ui.result.ResultEpisode
import com.elvarex.cloudstream3.utils.DrmExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLinkType
import com.elvarex.cloudstream3.utils.Qualities
import com.elvarex.cloudstream3.utils.newExtractorLink
import java.net.URI
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Link generator for live channels.
 *
 * Resolution order:
 * 1. Preloaded links
 * 2. Primary item and the first cached matches (parallel)
 * 3. Remaining cached matches in chunks
 * 4. Matching channels found by searching the other live providers
 */
class LiveTvFallbackGenerator(
    episodes: List<ResultEpisode>,
    internal val primaryPage: LoadResponse?,
    private val channelName: String,
    internal val primaryItem: SearchResponse,
    private val cachedMatches: List<SearchResponse>,
    private val allLiveProviders: List<MainAPI>,
    private val preloadedLinks: List<ExtractorLink> = emptyList(),
) : RepoLinkGenerator(episodes, primaryPage) {

    override val hasCache = false
    override val canSkipLoading = true

    /**
     * Returns true once any stage has passed on a link, and each later stage runs only while
     * nothing has been sent. clearCache only bypasses the preloaded links. Every link reaches the
     * callback paired with a null ExtractorUri.
     */
    override suspend fun generateLinks(
        clearCache: Boolean,
        sourceTypes: Set<ExtractorLinkType>,
        callback: (Pair<ExtractorLink?, ExtractorUri?>) -> Unit,
        subtitleCallback: (SubtitleData) -> Unit,
        offset: Int,
        isCasting: Boolean,
    ): Boolean {
        // URLs already sent, shared by every stage and every parallel candidate so one URL reaches
        // the player only once. It is a concurrent set because async candidates add to it at the
        // same time.
        val linkUrls = ConcurrentHashMap.newKeySet<String>()
        // Subtitle URLs already sent, deduplicated across all candidates the same way as links.
        val subtitleUrls = ConcurrentHashMap.newKeySet<String>()
        // Set by any candidate that sends a link. It is atomic because parallel coroutines write
        // it while the stage loops read it to decide whether to go on.
        val hasAny = AtomicBoolean(false)

        // 1) Links that were already resolved before opening the player
        if (!clearCache && preloadedLinks.isNotEmpty()) {
            for (link in preloadedLinks) {
                // Same filter that tryCandidate applies: blank URLs and link types the player did
                // not ask for are dropped.
                if (link.url.isBlank() || link.type !in sourceTypes) continue
                if (linkUrls.add(link.url)) {
                    callback(link to null)
                    hasAny.set(true)
                }
            }
            // When every preloaded link was filtered out or duplicated, nothing was sent, so
            // resolution falls through to loading candidates.
            if (hasAny.get()) return true
        }

        // Cached matches without the primary item, deduplicated by provider and url
        val seenKeys = hashSetOf("${primaryItem.apiName.lowercase(Locale.ROOT)}|${primaryItem.url}")
        val orderedCandidates = cachedMatches
            .filter { seenKeys.add("${it.apiName.lowercase(Locale.ROOT)}|${it.url}") }
            .distinctBy { "${it.apiName.lowercase(Locale.ROOT)}|${it.url}" }

        /** Loads one candidate and forwards its new links, best quality first. */
        suspend fun tryCandidate(
            cand: SearchResponse,
            preloadedPage: LoadResponse?,
            budgetMs: Long = 9_000L
        ): Boolean = this@LiveTvFallbackGenerator.tryCandidate(
            item = cand,
            pageData = preloadedPage,
            timeoutMs = budgetMs,
            seenLinkUrls = linkUrls,
            callback = callback,
            emittedAny = hasAny,
            isCasting = isCasting,
            seenSubUrls = subtitleUrls,
            subtitleCallback = subtitleCallback,
            sourceTypes = sourceTypes
        )

        // 2) Primary item with its loaded page and the first two cached matches, in parallel
        coroutineScope {
            // The primary reuses its already loaded page and skips api.load. The default 9_000 ms
            // budget applies separately to load and to loadLinks. awaitAll waits for all three
            // jobs even if one finishes early with links.
            val jobs = listOf(async { tryCandidate(primaryItem, primaryPage) }) +
                orderedCandidates.take(2).map { cand -> async { tryCandidate(cand, null) } }
            jobs.awaitAll()
        }

        // 3) Remaining cached matches, four at a time
        if (!hasAny.get() && orderedCandidates.size > 2) {
            // Example with 11 cached matches: two ran above, and the other 9 run in chunks of 4, 4
            // and 1. Each chunk waits for all its members before the check for sent links.
            for (chunk in orderedCandidates.drop(2).chunked(4)) {
                coroutineScope {
                    chunk.map { cand ->
                        async { tryCandidate(cand, null) }
                    }.awaitAll()
                }
                if (hasAny.get()) break
            }
        }
        if (hasAny.get()) return true

        // 4) Search the channel name on the live providers not tried yet
        val cleanName = LiveEventParser.cleanChannelDisplayName(channelName)
        // The search text is the cleaned display name, while results are matched by comparing
        // normalized keys against queryKey.
        val queryKey = LiveEventParser.normalizeChannelKey(channelName)
        // Providers of the primary and of every cached match, including ones that were never tried
        // because an earlier chunk succeeded, are left out of the search.
        val seen = (listOf(primaryItem.apiName) + orderedCandidates.map { it.apiName })
            .map { it.lowercase(Locale.ROOT) }
            .toSet()
        // Also skips providers whose names LiveEventParser classifies as event providers.
        val dynamicProviders = allLiveProviders
            .filter { it.name.lowercase(Locale.ROOT) !in seen }
            .filterNot { LiveEventParser.isEventProviderName(it.name) }

        // Names under two characters after cleaning are not searched.
        if (cleanName.length >= 2 && dynamicProviders.isNotEmpty()) {
            val discovered = coroutineScope {
                dynamicProviders.map { api ->
                    async {
                        // A failing search counts as no results, so one provider's exception does
                        // not cancel the other searches in this coroutineScope.
                        runCatching { api.search(cleanName) }.getOrNull().orEmpty()
                    }
                }.awaitAll().flatten()
            }

            // sortedByDescending on a Boolean puts exact key matches first, and the stable sort
            // keeps the remaining order. distinctBy then keeps the first result per provider, so
            // an exact match beats a looser one from the same provider.
            val dynamicMatches = discovered
                .filterNot { LiveEventParser.isMatchEventItem(it) }
                .filterNot { LiveEventParser.isPlaceholderChannel(it.name) }
                .filter { LiveEventParser.channelsMatch(queryKey, LiveEventParser.normalizeChannelKey(it.name)) }
                .sortedByDescending { LiveEventParser.normalizeChannelKey(it.name) == queryKey }
                .distinctBy { it.apiName.lowercase(Locale.ROOT) }

            // Search matches are tried three at a time, stopping after the first chunk that sends
            // anything.
            for (chunk in dynamicMatches.chunked(3)) {
                coroutineScope {
                    chunk.map { candidate ->
                        async {
                            tryCandidate(candidate, null)
                        }
                    }.awaitAll()
                }
                if (hasAny.get()) break
            }
        }

        return hasAny.get()
    }

    /** Loads one candidate and forwards its new links, best quality first. */
    internal suspend fun tryCandidate(
        item: SearchResponse,
        pageData: LoadResponse?,
        timeoutMs: Long,
        seenLinkUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
        callback: (Pair<ExtractorLink, ExtractorUri?>) -> Unit,
        emittedAny: AtomicBoolean,
        isCasting: Boolean,
        seenSubUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
        subtitleCallback: (SubtitleData) -> Unit,
        sourceTypes: Set<ExtractorLinkType>,
    ): Boolean {
        // Returns false without throwing when the provider name is unknown, the page load fails or
        // times out, the page is neither a live-stream nor a movie response, or its dataUrl is
        // blank.
        val api = APIHolder.getApiFromNameNull(item.apiName) ?: return false
        // A given page skips api.load entirely. Otherwise a timeout and a thrown error both end in
        // null.
        val page = pageData
            ?: runCatching {
                withTimeoutOrNull(timeoutMs) {
                    api.load(api.fixUrl(item.url))
                }
            }.getOrNull() ?: return false
        val data = when (page) {
            is LiveStreamLoadResponse -> page.dataUrl
            is MovieLoadResponse -> page.dataUrl
            else -> return false
        }
        if (data.isBlank()) return false

        // Links are buffered rather than forwarded at once so they can be sorted by quality first.
        // The list is synchronized because loadLinks may call back from several threads.
        val extractedLinks = java.util.Collections.synchronizedList(mutableListOf<ExtractorLink>())
        var resolveError: Throwable? = null
        try {
            // On timeout this yields null without throwing, so links gathered before the deadline
            // are still sorted and sent.
            withTimeoutOrNull(timeoutMs) {
                api.loadLinks(
                    data = data,
                    isCasting = isCasting,
                    subtitleCallback = { sub ->
                        val sd = PlayerSubtitleHelper.getSubtitleData(sub)
                        if (sd.url.isNotBlank() && seenSubUrls.add(sd.url)) subtitleCallback(sd)
                    },
                    callback = { link ->
                        if (link.url.isNotBlank() && link.type in sourceTypes) {
                            extractedLinks.add(link)
                        }
                    }
                )
            }
        } catch (t: Throwable) {
            // Any other error is only logged below, and the partial links still go out.
            resolveError = t
        }

        resolveError?.let { err ->
            Log.w(
                "LiveTvFallback",
                "loadLinks failed for ${item.apiName}/${item.name}: ${err.message}"
            )
        }

        // Sorting iterates the list, so it is done under the list's own lock to avoid racing a
        // late callback.
        val sorted = synchronized(extractedLinks) {
            extractedLinks.sortedByDescending { it.quality }
        }
        // True only when this candidate sent at least one URL that no earlier link had used.
        var received = false
        for (link in sorted) {
            // seenLinkUrls is shared by every stage and every parallel candidate. A URL already
            // sent, even by a preloaded link, is skipped, and only new URLs make this
            // candidate count as having produced links.
            if (seenLinkUrls.add(link.url)) {
                callback(link to null)
                emittedAny.set(true)
                received = true
            }
        }
        return received
    }

    /**
     * Forwards to tryCandidate with the arguments reordered. With data left null, the candidate's
     * page is loaded under the same timeout.
     */
    internal suspend fun generateLinksTryCandidate(
        seenLinkUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
        callback: (Pair<ExtractorLink, ExtractorUri?>) -> Unit,
        emittedAny: AtomicBoolean,
        isCasting: Boolean,
        seenSubUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
        subtitleCallback: (SubtitleData) -> Unit,
        sourceTypes: Set<ExtractorLinkType>,
        sr: SearchResponse,
        data: LoadResponse? = null,
        perCandidateTimeoutMs: Long,
    ): Boolean = tryCandidate(
        sr, data, perCandidateTimeoutMs, seenLinkUrls, callback, emittedAny, isCasting,
        seenSubUrls, subtitleCallback, sourceTypes
    )

    companion object {
        // Captures the height from a tag such as "RESOLUTION=1920x1080", giving 1080.
        private val RES_REGEX = Regex("RESOLUTION=\\d+x(\\d+)", RegexOption.IGNORE_CASE)

        // Trusts link.quality when it is positive, not Unknown and at most 4320. Otherwise it
        // scans the name, source, candidate name and URL for markers and defaults to 720 when none
        // is found.
        fun inferQualityScore(link: ExtractorLink, candidateName: String? = null): Int {
            if (link.quality > 0 && link.quality != Qualities.Unknown.value && link.quality <= 4320) {
                return link.quality
            }

            // One lowercased haystack, so a marker in any of the four parts counts.
            val hay = buildString {
                append(link.name).append(' ')
                append(link.source).append(' ')
                append(candidateName ?: "").append(' ')
                append(link.url)
            }.lowercase(Locale.ROOT)

            return when {
                // Checks run from highest to lowest, so text containing both "1080" and "720"
                // scores 1080.
                hay.contains("2160") || hay.contains("4k") || hay.contains("uhd") -> 2160
                hay.contains("1440") -> 1440
                hay.contains("1080") || hay.contains("fhd") -> 1080
                // The word-bounded pattern matches "hd" or "hd2" but not "hdtv". "fhd" is already
                // handled by the line above.
                hay.contains("720") || Regex("\\bhd\\d*\\b").containsMatchIn(hay) -> 720
                else -> when {
                    hay.contains("576") -> 576
                    hay.contains("480") -> 480
                    hay.contains("360") -> 360
                    // "sd" gives 480 only when no numeric marker was found, for example a name
                    // "News SD" with a plain URL.
                    Regex("\\bsd\\b").containsMatchIn(hay) -> 480
                    else -> 720
                }
            }
        }

        // Maps a score to a tier name. Example: 1080 gives "FHD" and 600 gives "576p". Scores from
        // 481 to 575, and scores of zero or less, fall through to the name checks and always come
        // out as "FHD" or "HD".
        fun qualityBadgeFor(score: Int, linkName: String): String {
            return when {
                score >= 2160 -> "4K"
                score >= 1080 -> "FHD"
                score >= 720 -> "HD"
                score >= 576 -> "576p"
                score in 1..480 -> "SD"
                linkName.contains("fhd", ignoreCase = true) -> "FHD"
                linkName.contains("hd", ignoreCase = true) -> "HD"
                else -> "HD"
            }
        }

        // Strips the emoji markers from the name, falls back to a numbered name when blank, and
        // appends the tier when the name does not already mention it. Example: "Sports One" with
        // score 1080 becomes "Sports One (FHD)". The 720p suffix is added only for a score of
        // exactly 720.
        private fun cleanLabel(link: ExtractorLink, score: Int, index: Int): String {
            val stripped = link.name.replace("📺", "", ignoreCase = false).replace("⚡", "").trim()
            val base = stripped.ifBlank {
                when {
                    score >= 1080 -> "FHD ${index + 1}"
                    score >= 720 -> "HD${index + 1}"
                    else -> "Stream ${index + 1}"
                }
            }
            return when {
                score >= 2160 && !base.contains("2160") && !base.contains("4k", ignoreCase = true) ->
                    "$base (4K)"
                score >= 1080 && !base.contains("1080") && !base.contains("fhd", ignoreCase = true) ->
                    "$base (FHD)"
                score == 720 && !base.contains("720") -> "$base (720p)"
                else -> base
            }
        }

        // Uses the provider name when the link carries no source, then strips the same emoji
        // markers.
        private fun cleanSourceLabel(apiName: String, linkSource: String): String {
            val source = linkSource.takeIf { it.isNotBlank() } ?: apiName
            return source.replace("📺", "").replace("⚡", "").trim()
        }

        /**
         * Fetches a master M3U8 and turns each variant stream into its own link.
         */
        private suspend fun expandHlsVariants(
            link: ExtractorLink,
            sourceApiName: String
        ): List<ResolvedLiveLink> {
            // DRM links are never expanded.
            if (link is DrmExtractorLink) return emptyList()
            val url = link.url
            if (url.isBlank()) return emptyList()
            // Only URLs containing ".m3u8" or links typed as M3U8 are fetched.
            if (!url.contains(".m3u8", ignoreCase = true) && link.type != ExtractorLinkType.M3U8) {
                return emptyList()
            }

            // The playlist fetch gets 2.2 seconds, and fetch errors also end in an empty list.
            val content = withTimeoutOrNull(2_200L) {
                runCatching { app.get(url, referer = link.referer, headers = link.headers).text }.getOrNull()
            } ?: return emptyList()
            // A playlist without variant tags is a media playlist, not a master, so there is
            // nothing to expand.
            if (!content.contains("#EXT-X-STREAM-INF")) return emptyList()

            val out = mutableListOf<ResolvedLiveLink>()
            // Used to resolve relative variant paths. If the URL cannot be parsed, relative lines
            // resolve to null and are dropped.
            val base = runCatching { URI(url) }.getOrNull()
            // Holds the height from the last variant tag until its URI line is reached.
            var pendingHeight: Int? = null

            for (line in content.lines()) {
                val trimmed = line.trim()
                if (trimmed.startsWith("#EXT-X-STREAM-INF", ignoreCase = true)) {
                    // A variant tag without RESOLUTION is treated as 720.
                    val h = RES_REGEX.find(trimmed)?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 720
                    pendingHeight = h
                    continue
                }
                // Lines before any variant tag, or after the pending variant was used, are
                // ignored.
                val height = pendingHeight ?: continue
                // Comment or blank lines between a tag and its URI are skipped while the height
                // stays pending.
                if (trimmed.isBlank() || trimmed.startsWith("#")) continue

                // Only lines starting with "http" are taken as absolute. Anything else is resolved
                // against the master URL.
                val varianturl = when {
                    trimmed.startsWith("http", ignoreCase = true) -> trimmed
                    else -> runCatching { base?.resolve(trimmed)?.toString() }.getOrNull()
                }
                if (varianturl == null) {
                    pendingHeight = null
                    continue
                }

                val score = height
                val label = when {
                    score >= 2160 -> "4K Ultra HD (${score}p)"
                    score >= 1080 -> "FHD High (${score}p)"
                    score >= 720 -> "HD (${score}p)"
                    else -> "SD (${score}p)"
                }
                // Short name: 1080 gives "FHD 1080p", 720 gives "HD 720p" and 480 gives "480p".
                val name = "${if (score >= 1080) "FHD " else if (score >= 720) "HD " else ""}${score}p"

                // Each variant keeps the master's referer and headers, so it is requested the same
                // way as the master.
                val variant = newExtractorLink(
                    source = link.source,
                    name = name,
                    url = varianturl,
                    type = ExtractorLinkType.M3U8,
                    initializer = {
                        referer = link.referer
                        quality = score
                        headers = link.headers
                    }
                )

                out += ResolvedLiveLink(
                    label = label,
                    qualityBadge = qualityBadgeFor(score, label),
                    sourceLabel = cleanSourceLabel(sourceApiName, link.source),
                    qualityScore = score,
                    link = variant
                )
                // Resets so the next URI line needs its own variant tag.
                pendingHeight = null
            }

            // Duplicate URLs keep their first occurrence, and the rest are ordered highest
            // resolution first.
            return out
                .distinctBy { it.link.url }
                .sortedByDescending { it.qualityScore }
        }

        /**
         * Resolves all links for the channel screen, DRM links included.
         */
        suspend fun resolveChannelLinks(
            channelName: String,
            primaryItem: SearchResponse,
            primaryPage: LoadResponse?,
            cachedMatches: List<SearchResponse>,
            allLiveProviders: List<MainAPI>
        ): List<ResolvedLiveLink> {
            // Each entry holds the item the link came from, the link, and whether that item is the
            // primary.
            val collected = java.util.Collections.synchronizedList(
                mutableListOf<Triple<SearchResponse, ExtractorLink, Boolean>>()
            ) // response, link, isPrimary
            // Deduplicates only within this call. The first candidate to report a URL owns it.
            val linkUrls = ConcurrentHashMap.newKeySet<String>()

            // Cached matches without the primary item, deduplicated by provider and url
            val seenKeys = hashSetOf("${primaryItem.apiName.lowercase(Locale.ROOT)}|${primaryItem.url}")
            val ordered = cachedMatches
                .filter { seenKeys.add("${it.apiName.lowercase(Locale.ROOT)}|${it.url}") }
                .distinctBy { "${it.apiName.lowercase(Locale.ROOT)}|${it.url}" }

            // isPrimary becomes the Boolean in each collected entry and later earns the score
            // bonus.
            suspend fun loadCandidate(
                cand: SearchResponse,
                page: LoadResponse?,
                isPrimary: Boolean,
                budgetMs: Long
            ) = resolveChannelLinksLoadCandidate(
                seenUrls = linkUrls,
                collected = collected,
                candidate = cand,
                loaded = page,
                includeCollected = isPrimary,
                perCallTimeoutMs = budgetMs
            )

            // Unlike generateLinks, every cached match runs in parallel at once, each with an
            // 8-second budget per load and per loadLinks.
            coroutineScope {
                val jobs = listOf(async { loadCandidate(primaryItem, primaryPage, true, 8_000L) }) +
                    ordered.map { cand -> async { loadCandidate(cand, null, false, 8_000L) } }
                jobs.awaitAll()
            }

            // The provider search runs only when no cached candidate produced a link.
            if (collected.isEmpty()) {
                val cleanName = LiveEventParser.cleanChannelDisplayName(channelName)
                val queryKey = LiveEventParser.normalizeChannelKey(channelName)
                val seen = (listOf(primaryItem.apiName) + ordered.map { it.apiName })
                    .map { it.lowercase(Locale.ROOT) }
                    .toSet()
                val dynamic = allLiveProviders
                    .filter { it.name.lowercase(Locale.ROOT) !in seen }
                    .filterNot { LiveEventParser.isEventProviderName(it.name) }

                if (cleanName.length >= 2 && dynamic.isNotEmpty()) {
                    val discovered = coroutineScope {
                        dynamic.map { api ->
                            async {
                                runCatching { api.search(cleanName) }.getOrNull().orEmpty()
                            }
                        }.awaitAll().flatten()
                    }

                    // Deduplicated by provider and url, so one provider may give several matches.
                    // At most five are loaded, each with a 7-second budget.
                    val matches = discovered
                        .filterNot { LiveEventParser.isMatchEventItem(it) }
                        .filterNot { LiveEventParser.isPlaceholderChannel(it.name) }
                        .filter { LiveEventParser.channelsMatch(queryKey, LiveEventParser.normalizeChannelKey(it.name)) }
                        .distinctBy { "${it.apiName.lowercase(Locale.ROOT)}|${it.url}" }
                        .take(5)

                    coroutineScope {
                        matches.map { cand ->
                            async { loadCandidate(cand, null, isPrimary = false, budgetMs = 7_000L) }
                        }.awaitAll()
                    }
                }
            }

            // Snapshot taken under the list's lock, since copying iterates the list.
            val raw = synchronized(collected) {
                collected.toList()
            }
            if (raw.isEmpty()) return emptyList()

            // Build base rows; links from the primary item get a small bonus
            val baseRows = raw.mapIndexed { index, (cand, link, isPrimary) ->
                val score = inferQualityScore(link, cand.name)
                // The label and badge use the plain score, while ranking adds 5 for the primary. A
                // primary 720 link ranks at 725, above another provider's 720 link but below a
                // 1080 one.
                ResolvedLiveLink(
                    label = cleanLabel(link, score, index),
                    qualityBadge = qualityBadgeFor(score, link.name),
                    sourceLabel = cleanSourceLabel(cand.apiName, link.source),
                    qualityScore = score + if (isPrimary) 5 else 0,
                    link = link
                )
            }.sortedByDescending { it.qualityScore }

            // The highest-ranked non-DRM row. When every row is DRM, the rows are returned as they
            // are, deduplicated by URL.
            val playable = baseRows.firstOrNull { it.link !is DrmExtractorLink }
                ?: return baseRows.distinctBy { it.link.url }

            // Expand the best non-DRM link into its HLS variants when it is a master playlist
            val expanded = expandHlsVariants(playable.link, playable.sourceLabel)
            // An empty result means the best link was DRM-free but not a master playlist, or the
            // fetch failed, so the ranked rows are returned unchanged.
            if (expanded.isNotEmpty()) {
                // A score of 9_999 keeps this row above every variant. It still points at the
                // master playlist URL. Its badge is the top variant's, the best the stream has.
                val bestBadge = expanded.first().qualityBadge
                val best = playable.copy(
                    label = "Auto (Best $bestBadge) • ${playable.sourceLabel}",
                    qualityScore = 9_999,
                    qualityBadge = bestBadge
                )
                // Best first, then the variants and the other rows; duplicate URLs dropped
                return (listOf(best) + expanded + baseRows.filterNot { it.link.url == best.link.url })
                    .distinctBy { it.link.url }
            }

            // Reached when no variants were expanded. Rows keep their ranked order, and duplicate
            // URLs keep the higher-ranked copy.
            return baseRows.distinctBy { it.link.url }
        }
    }
}

/** Loads one candidate of [LiveTvFallbackGenerator.resolveChannelLinks] and collects its new links. */
internal suspend fun resolveChannelLinksLoadCandidate(
    seenUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
    collected: MutableList<Triple<SearchResponse, ExtractorLink, Boolean>>,
    candidate: SearchResponse,
    loaded: LoadResponse?,
    includeCollected: Boolean,
    perCallTimeoutMs: Long,
) {
    // Returns silently for an unknown provider, a failed or timed-out load, an unsupported page
    // type or a blank dataUrl.
    val api = APIHolder.getApiFromNameNull(candidate.apiName) ?: return
    val loadedPage = loaded
        ?: runCatching {
            withTimeoutOrNull(perCallTimeoutMs) { api.load(api.fixUrl(candidate.url)) }
        }.getOrNull() ?: return
    val data = when (loadedPage) {
        is LiveStreamLoadResponse -> loadedPage.dataUrl
        is MovieLoadResponse -> loadedPage.dataUrl
        else -> return
    }
    if (data.isBlank()) return
    // Errors are swallowed. Links reported before a failure or timeout stay in collected because
    // they are added as they arrive.
    runCatching {
        withTimeoutOrNull(perCallTimeoutMs) {
            api.loadLinks(
                data = data,
                isCasting = false,
                subtitleCallback = { },
                callback = { link ->
                    if (link.url.isNotBlank() && seenUrls.add(link.url)) {
                        // The URL is claimed in seenUrls before the entry is added, so a URL
                        // reported by two candidates is kept only for the first.
                        collected.add(Triple(candidate, link, includeCollected))
                    }
                }
            )
        }
    }
}

/** Collects the links of one matching channel that has no loaded page yet. */
internal suspend fun resolveChannelLink(
    item: SearchResponse,
    seenUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
    collected: MutableList<Triple<SearchResponse, ExtractorLink, Boolean>>,
) = resolveChannelLinksLoadCandidate(
    seenUrls = seenUrls,
    collected = collected,
    candidate = item,
    loaded = null,
    includeCollected = false,
    perCallTimeoutMs = 7_000L
)
