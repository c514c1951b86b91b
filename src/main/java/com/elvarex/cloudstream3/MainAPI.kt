/*
 * Defines the provider model. APIHolder keeps every loaded provider and the active list, plus a
 * name-to-index map it builds lazily. MainAPI is the base that each provider overrides for main
 * page, search, item pages and links, and the data classes carry its results. The new...Response
 * builders stamp the provider's name as apiName, make the url absolute through fixUrl, and then
 * run an initializer for the optional fields. amap runs a suspend function over a list
 * concurrently and keeps the input order.
 */
package com.elvarex.cloudstream3

import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.SubtitleFile
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** The providers the app knows: every loaded one, and the ones in use. */
object APIHolder {
    /**
     * The lookups in this object use this list as their lock. It is also the fallback when a name
     * is not among the active apis.
     */
    val allProviders: MutableList<MainAPI> = arrayListOf()

    var apis: List<MainAPI> = arrayListOf()
        set(value) {
            field = value
            // Assigning a new list clears the cached index, so the next lookup rebuilds it from
            // the new list.
            apiMap = null
        }

    /**
     * Maps each provider name in apis to its position, and is null while not yet built. With
     * duplicate names, toMap keeps the last index.
     */
    var apiMap: Map<String, Int>? = null

    /**
     * Returns the cached map, or builds it under the allProviders lock and caches it. For example,
     * apis [A, B] gives {A=0, B=1}.
     */
    private fun initMap(): Map<String, Int> =
        apiMap ?: synchronized(allProviders) { apis.mapIndexed { i, api -> api.name to i }.toMap() }
            .also { apiMap = it }

    /**
     * Looks in the active list through the index first, then scans allProviders, so a loaded but
     * inactive provider is still found. A null name gives null.
     */
    fun getApiFromNameNull(apiName: String?): MainAPI? {
        if (apiName == null) return null
        synchronized(allProviders) {
            // initMap takes the same lock again, which is allowed because JVM monitors are
            // reentrant.
            initMap()[apiName]?.let { return apis.getOrNull(it) }
            return allProviders.firstOrNull { it.name == apiName }
        }
    }
}

/**
 * Starts one async child per element inside coroutineScope, so all calls run concurrently and
 * awaitAll returns results in input order. If one call throws, the scope cancels the rest and
 * rethrows.
 */
suspend fun <T, R> List<T>.amap(f: suspend (T) -> R): List<R> = coroutineScope {
    map { async { f(it) } }.awaitAll()
}

enum class TvType {
    Movie, TvSeries, Anime, AnimeMovie, OVA, AsianDrama, Cartoon, Documentary, Live, NSFW
}

enum class SearchQuality {
    Cam, HD, FullHD, UHD, SD, WebRip, BlueRay, Unknown
}

/** A rating out of ten. */
data class Score(val value: Double)

/**
 * name, url and apiName are fixed at creation. The other fields are vars, so the builders'
 * initializers can set them afterwards.
 */
interface SearchResponse {
    val name: String
    val url: String
    val apiName: String
    var type: TvType?
    var posterUrl: String?
    var id: Int?
    var quality: SearchQuality?
    var posterHeaders: Map<String, String>?
    var score: Score?
}

data class MovieSearchResponse(
    override val name: String,
    override val url: String,
    override val apiName: String,
    override var type: TvType? = null,
    override var posterUrl: String? = null,
    var year: Int? = null,
    override var id: Int? = null,
    override var quality: SearchQuality? = null,
    override var posterHeaders: Map<String, String>? = null,
    override var score: Score? = null,
) : SearchResponse

data class TvSeriesSearchResponse(
    override val name: String,
    override val url: String,
    override val apiName: String,
    override var type: TvType? = null,
    override var posterUrl: String? = null,
    var year: Int? = null,
    override var id: Int? = null,
    override var quality: SearchQuality? = null,
    override var posterHeaders: Map<String, String>? = null,
    override var score: Score? = null,
) : SearchResponse

data class AnimeSearchResponse(
    override val name: String,
    override val url: String,
    override val apiName: String,
    override var type: TvType? = null,
    override var posterUrl: String? = null,
    var year: Int? = null,
    override var id: Int? = null,
    override var quality: SearchQuality? = null,
    override var posterHeaders: Map<String, String>? = null,
    override var score: Score? = null,
) : SearchResponse

data class LiveSearchResponse(
    override val name: String,
    override val url: String,
    override val apiName: String,
    override var type: TvType? = null,
    override var posterUrl: String? = null,
    override var id: Int? = null,
    override var quality: SearchQuality? = null,
    override var posterHeaders: Map<String, String>? = null,
    override var score: Score? = null,
    var lang: String? = null,
) : SearchResponse

/** One page of search results. */
data class SearchResponseList(val items: List<SearchResponse>, val hasNext: Boolean = false)

data class MainPageData(val name: String, val data: String, val horizontalImages: Boolean = false)

/**
 * Has the same fields as MainPageData, but horizontalImages has no default. This is the form that
 * getMainPage receives.
 */
data class MainPageRequest(val name: String, val data: String, val horizontalImages: Boolean)

data class HomePageList(
    val name: String,
    var list: List<SearchResponse>,
    val isHorizontalImages: Boolean = false,
)

data class HomePageResponse(val items: List<HomePageList>, val hasNext: Boolean = false)

data class Actor(val name: String, val image: String? = null)

data class ActorData(val actor: Actor, val roleString: String? = null)

data class Episode(
    var data: String,
    var name: String? = null,
    var season: Int? = null,
    var episode: Int? = null,
    var posterUrl: String? = null,
    var description: String? = null,
)

/**
 * Describes one item page as returned by load. Movie and live responses add a dataUrl, and series
 * and anime responses add an episode list.
 */
interface LoadResponse {
    var name: String
    var url: String
    var apiName: String
    var type: TvType
    var posterUrl: String?
    var backgroundPosterUrl: String?
    var plot: String?
    var tags: List<String>?
    var year: Int?
}

data class MovieLoadResponse(
    override var name: String,
    override var url: String,
    override var apiName: String,
    override var type: TvType,
    var dataUrl: String,
    override var posterUrl: String? = null,
    override var backgroundPosterUrl: String? = null,
    override var plot: String? = null,
    override var tags: List<String>? = null,
    override var year: Int? = null,
) : LoadResponse

data class TvSeriesLoadResponse(
    override var name: String,
    override var url: String,
    override var apiName: String,
    override var type: TvType,
    var episodes: List<Episode>,
    override var posterUrl: String? = null,
    override var backgroundPosterUrl: String? = null,
    override var plot: String? = null,
    override var tags: List<String>? = null,
    override var year: Int? = null,
) : LoadResponse

data class AnimeLoadResponse(
    override var name: String,
    override var url: String,
    override var apiName: String,
    override var type: TvType,
    var episodes: List<Episode> = emptyList(),
    override var posterUrl: String? = null,
    override var backgroundPosterUrl: String? = null,
    override var plot: String? = null,
    override var tags: List<String>? = null,
    override var year: Int? = null,
) : LoadResponse

data class LiveStreamLoadResponse(
    override var name: String,
    override var url: String,
    override var apiName: String,
    var dataUrl: String,
    override var posterUrl: String? = null,
    override var backgroundPosterUrl: String? = null,
    override var plot: String? = null,
    override var tags: List<String>? = null,
    override var year: Int? = null,
    override var type: TvType = TvType.Live,
) : LoadResponse

/** A content provider: its catalogue (main page), search, item pages and playable links. */
abstract class MainAPI {
    /**
     * APIHolder looks providers up by name, and the builders copy it into apiName.
     */
    open var name = "NONE"
    open var mainUrl = "NONE"
    open var lang = "en"
    var sourcePlugin: String? = null
    open val supportedTypes: Set<TvType> = setOf(TvType.Movie, TvType.TvSeries)
    open val mainPage: List<MainPageData> = emptyList()
    open val hasMainPage = false
    open val sequentialMainPage = false
    open val sequentialMainPageDelay: Long = 0L

    /**
     * Each base body returns null (or false in loadLinks) until a provider overrides it.
     */
    open suspend fun getMainPage(page: Int, request: MainPageRequest): HomePageResponse? = null

    open suspend fun search(query: String): List<SearchResponse>? = null

    /**
     * By default page is ignored, and the unpaged result is wrapped with hasNext false. A null
     * result stays null.
     */
    open suspend fun search(query: String, page: Int): SearchResponseList? =
        search(query)?.let { SearchResponseList(it) }

    open suspend fun load(url: String): LoadResponse? = null

    /**
     * Links and subtitles come back through the callbacks. The base version returns false without
     * calling either one.
     */
    open suspend fun loadLinks(
        data: String,
        isCasting: Boolean,
        subtitleCallback: (SubtitleFile) -> Unit,
        callback: (ExtractorLink) -> Unit,
    ): Boolean = false
}

/** Makes a site-relative url absolute on the provider's mainUrl. */
fun MainAPI.fixUrl(url: String): String {
    // Absolute urls and JSON-object strings pass through unchanged, and the "http" prefix also
    // matches "https".
    if (url.startsWith("http") || url.startsWith("{\"")) return url
    // A protocol-relative url gets the https scheme prepended.
    if (url.startsWith("//")) return "https:$url"
    // A trailing slash is trimmed from mainUrl first, so "/a" and "a" both end up as one slash
    // between mainUrl and "a".
    return if (url.startsWith('/')) mainUrl.trimEnd('/') + url else "${mainUrl.trimEnd('/')}/$url"
}

fun MainAPI.newMovieSearchResponse(
    name: String, url: String, type: TvType = TvType.Movie, initializer: MovieSearchResponse.() -> Unit = {},
) = MovieSearchResponse(name, fixUrl(url), this.name, type).apply(initializer)

fun MainAPI.newTvSeriesSearchResponse(
    name: String, url: String, type: TvType = TvType.TvSeries, initializer: TvSeriesSearchResponse.() -> Unit = {},
) = TvSeriesSearchResponse(name, fixUrl(url), this.name, type).apply(initializer)

fun MainAPI.newAnimeSearchResponse(
    name: String, url: String, type: TvType = TvType.Anime, initializer: AnimeSearchResponse.() -> Unit = {},
) = AnimeSearchResponse(name, fixUrl(url), this.name, type).apply(initializer)

fun MainAPI.newLiveSearchResponse(
    name: String, url: String, type: TvType = TvType.Live, initializer: LiveSearchResponse.() -> Unit = {},
) = LiveSearchResponse(name, fixUrl(url), this.name, type).apply(initializer)

fun MainAPI.newMovieLoadResponse(
    name: String, url: String, type: TvType, dataUrl: String, initializer: MovieLoadResponse.() -> Unit = {},
) = MovieLoadResponse(name, fixUrl(url), this.name, type, dataUrl).apply(initializer)

fun MainAPI.newTvSeriesLoadResponse(
    name: String, url: String, type: TvType, episodes: List<Episode>, initializer: TvSeriesLoadResponse.() -> Unit = {},
) = TvSeriesLoadResponse(name, fixUrl(url), this.name, type, episodes).apply(initializer)

/**
 * Episodes are not a parameter here, so they start empty unless the initializer sets them.
 */
fun MainAPI.newAnimeLoadResponse(
    name: String, url: String, type: TvType, initializer: AnimeLoadResponse.() -> Unit = {},
) = AnimeLoadResponse(name, fixUrl(url), this.name, type).apply(initializer)
