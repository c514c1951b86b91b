// Stand-in for the third-party provider plugins the MultiMedia screen looks up by name (JioTV and
// the Jio India ones, SmartTube, WatchDrama, SimpMusic, the game providers): one provider class
// that serves, under a given name, the catalogue stubs/data/multimedia/<catalogue>.json read over
// HTTP (mainUrl is a fake host; HostRedirect sends it to the stub server).
package multimediastub

import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.HomePageResponse
import com.elvarex.cloudstream3.LiveStreamLoadResponse
import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MainPageData
import com.elvarex.cloudstream3.MainPageRequest
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.TvType
import com.elvarex.cloudstream3.app
import com.elvarex.cloudstream3.mapper
import com.elvarex.cloudstream3.newLiveSearchResponse
import com.elvarex.cloudstream3.newMovieLoadResponse
import com.elvarex.cloudstream3.newMovieSearchResponse
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.SubtitleFile
import com.elvarex.cloudstream3.utils.newExtractorLink

class MultiMediaProvider(override var name: String, private val catalogue: String) : MainAPI() {
    override var mainUrl = "https://multimedia.example"
    override val hasMainPage = true
    override val supportedTypes = setOf(TvType.Live, TvType.Movie, TvType.AsianDrama)
    private val catalogueUrl get() = "$mainUrl/multimedia/$catalogue.json"
    override val mainPage get() = listOf(MainPageData("Home", catalogueUrl))

    class Item(
        val id: String = "", val name: String = "", val type: TvType = TvType.Live,
        val poster: String? = null, val plot: String? = null, val stream: String = "",
    )
    class Section(val name: String = "", val horizontal: Boolean = false, val items: List<Item> = emptyList())
    class Catalogue(val sections: List<Section> = emptyList())

    private suspend fun catalogue(url: String = catalogueUrl): Catalogue =
        mapper.readValue(app.get(url).text, Catalogue::class.java)

    private fun itemUrl(item: Item) = "$catalogueUrl?item=${item.id}"

    private suspend fun itemOf(url: String): Item? {
        val id = url.substringAfter("?item=", "")
        return catalogue(url).sections.flatMap { it.items }.firstOrNull { it.id == id }
    }

    private fun Item.toSearchResponse(): SearchResponse =
        if (type == TvType.Live) newLiveSearchResponse(name, itemUrl(this)) { posterUrl = poster }
        else newMovieSearchResponse(name, itemUrl(this), type) { posterUrl = poster }

    override suspend fun getMainPage(page: Int, request: MainPageRequest): HomePageResponse =
        HomePageResponse(catalogue(request.data).sections.map { s -> HomePageList(s.name, s.items.map { it.toSearchResponse() }, s.horizontal) })

    override suspend fun search(query: String): List<SearchResponse> =
        catalogue().sections.flatMap { it.items }.distinctBy { it.id }
            .filter { it.name.contains(query.trim(), ignoreCase = true) }.map { it.toSearchResponse() }

    override suspend fun load(url: String): LoadResponse? {
        val item = itemOf(url) ?: return null
        return if (item.type == TvType.Live) {
            LiveStreamLoadResponse(item.name, url, name, url, posterUrl = item.poster, plot = item.plot)
        } else {
            newMovieLoadResponse(item.name, url, item.type, url) { posterUrl = item.poster; plot = item.plot }
        }
    }

    override suspend fun loadLinks(
        data: String,
        isCasting: Boolean,
        subtitleCallback: (SubtitleFile) -> Unit,
        callback: (ExtractorLink) -> Unit,
    ): Boolean {
        val item = itemOf(data) ?: return false
        callback(newExtractorLink(name, item.name, item.stream))
        return true
    }
}
