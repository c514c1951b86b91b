// Stand-in for the Cricify plugin's provider (com.cncverse.Cricify): one M3U playlist of the Cricify
// catalogue (the live events or one category's channels) as a live TV provider. The playlist is
// read over HTTP at each call; a stream counts as playable when its playlist answers.
package com.cncverse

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
import com.elvarex.cloudstream3.newLiveSearchResponse
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLinkType
import com.elvarex.cloudstream3.utils.SubtitleFile
import com.elvarex.cloudstream3.utils.newExtractorLink

class Cricify(displayName: String, private val catLink: String) : MainAPI() {
    override var name = displayName
    override var mainUrl = catLink
    override val supportedTypes = setOf(TvType.Live)
    override val hasMainPage = true
    override val mainPage = listOf(MainPageData(displayName, catLink))

    /** One #EXTINF entry: its title, logo, group and stream url. */
    private class Entry(val title: String, val logo: String?, val group: String, val url: String)

    private suspend fun playlist(link: String = catLink): List<Entry> {
        val lines = app.get(link).text.lines().map { it.trim() }
        val entries = ArrayList<Entry>()
        for ((i, line) in lines.withIndex()) {
            if (!line.startsWith("#EXTINF")) continue
            val url = lines.drop(i + 1).firstOrNull { it.isNotBlank() && !it.startsWith("#") } ?: continue
            fun attr(key: String) = Regex("""$key="([^"]*)"""").find(line)?.groupValues?.get(1)
            entries += Entry(line.substringAfterLast(',').trim(), attr("tvg-logo"), attr("group-title").orEmpty(), url)
        }
        return entries
    }

    private fun Entry.toSearchResponse(): SearchResponse =
        newLiveSearchResponse(title, url) { posterUrl = logo }

    override suspend fun getMainPage(page: Int, request: MainPageRequest): HomePageResponse =
        HomePageResponse(
            playlist(request.data).groupBy { it.group.ifBlank { name } }
                .map { (group, entries) -> HomePageList(group, entries.map { it.toSearchResponse() }, true) }
        )

    override suspend fun search(query: String): List<SearchResponse> =
        playlist().filter { it.title.contains(query.trim(), ignoreCase = true) }.map { it.toSearchResponse() }

    override suspend fun load(url: String): LoadResponse? {
        val entry = playlist().firstOrNull { it.url == url } ?: return null
        return LiveStreamLoadResponse(entry.title, entry.url, name, entry.url, posterUrl = entry.logo)
    }

    override suspend fun loadLinks(
        data: String,
        isCasting: Boolean,
        subtitleCallback: (SubtitleFile) -> Unit,
        callback: (ExtractorLink) -> Unit,
    ): Boolean {
        val entry = playlist().firstOrNull { it.url == data } ?: return false
        val playable = runCatching { app.get(data).let { val text = it.text; it.isSuccessful && text.startsWith("#EXTM3U") } }
        if (playable.getOrNull() != true) return false
        callback(newExtractorLink(name, entry.title, data, ExtractorLinkType.M3U8))
        return true
    }
}
