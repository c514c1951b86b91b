package com.elvarex.cloudstream3.utils

import com.elvarex.cloudstream3.app
import okhttp3.Request

enum class ExtractorLinkType {
    VIDEO, M3U8, DASH, TORRENT, MAGNET
}

/** Passed as a link's type when it should be worked out from its url. */
val INFER_TYPE: ExtractorLinkType? = null

enum class Qualities(val value: Int) {
    Unknown(400), P144(144), P240(240), P360(360), P480(480), P720(720), P1080(1080), P1440(1440), P2160(2160)
}

data class SubtitleFile(val lang: String, val url: String)

/** A playable stream: where it is, how to request it and its quality. */
open class ExtractorLink(
    open val source: String,
    open val name: String,
    open val url: String,
    open val type: ExtractorLinkType,
    open var quality: Int = Qualities.Unknown.value,
    open var referer: String = "",
    open var headers: Map<String, String> = emptyMap(),
)

/** A stream behind DRM. */
open class DrmExtractorLink(
    source: String,
    name: String,
    url: String,
    type: ExtractorLinkType,
) : ExtractorLink(source, name, url, type)

private fun inferType(url: String): ExtractorLinkType {
    val path = url.substringBefore('?').lowercase()
    return when {
        path.endsWith(".m3u8") || path.endsWith(".m3u") -> ExtractorLinkType.M3U8
        path.endsWith(".mpd") -> ExtractorLinkType.DASH
        path.endsWith(".torrent") -> ExtractorLinkType.TORRENT
        url.startsWith("magnet:") -> ExtractorLinkType.MAGNET
        else -> ExtractorLinkType.VIDEO
    }
}

suspend fun newExtractorLink(
    source: String,
    name: String,
    url: String,
    type: ExtractorLinkType? = null,
    initializer: suspend ExtractorLink.() -> Unit = {},
): ExtractorLink = ExtractorLink(source, name, url, type ?: inferType(url)).apply { initializer() }

/**
 * An extractor turns a hosting page into playable links. Plugins add theirs to [extractorApis];
 * [loadExtractor] runs the one whose host matches.
 */
abstract class ExtractorApi {
    abstract val mainUrl: String
    abstract suspend fun getUrl(
        url: String,
        referer: String?,
        subtitleCallback: (SubtitleFile) -> Unit,
        callback: (ExtractorLink) -> Unit,
    )
}

val extractorApis: MutableList<ExtractorApi> = arrayListOf()

/** Runs the extractor for [url]'s host; false when no extractor takes it. */
suspend fun loadExtractor(
    url: String,
    referer: String? = null,
    subtitleCallback: (SubtitleFile) -> Unit,
    callback: (ExtractorLink) -> Unit,
): Boolean {
    val host = url.substringAfter("://").substringBefore('/')
    val extractor = synchronized(extractorApis) { extractorApis.toList() }
        .firstOrNull { host.isNotEmpty() && it.mainUrl.substringAfter("://").substringBefore('/') == host }
        ?: return false
    extractor.getUrl(url, referer, subtitleCallback, callback)
    return true
}

/** Follows a short link's redirects to its target; any failure keeps [url]. */
suspend fun unshortenLinkSafe(url: String): String = runCatching {
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        app.baseClient.newCall(Request.Builder().url(url).head().build()).execute().use { it.request.url.toString() }
    }
}.getOrDefault(url)
