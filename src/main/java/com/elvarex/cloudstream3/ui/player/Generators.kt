package com.elvarex.cloudstream3.ui.player

import android.net.Uri
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.ui.result.ResultEpisode
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLinkType
import com.elvarex.cloudstream3.utils.SubtitleFile

/** A link as given: a url and an optional name. */
data class BasicLink(val url: String, val name: String? = null)

/** A row of the sources list. */
data class DisplayLink(val name: String, val link: ExtractorLink)

/** A local file to play, such as a download. */
data class ExtractorUri(val uri: Uri, val name: String)

data class SubtitleData(val name: String, val nameSuffix: String, val url: String)

object PlayerSubtitleHelper {
    fun getSubtitleData(subtitleFile: SubtitleFile) =
        SubtitleData(subtitleFile.lang, "", subtitleFile.url)
}

/** What the player plays from: it finds the links of the current item. */
interface IGenerator {
    val hasCache: Boolean
    val canSkipLoading: Boolean

    suspend fun generateLinks(
        clearCache: Boolean,
        sourceTypes: Set<ExtractorLinkType>,
        callback: (Pair<ExtractorLink?, ExtractorUri?>) -> Unit,
        subtitleCallback: (SubtitleData) -> Unit,
        offset: Int = 0,
        isCasting: Boolean = false,
    ): Boolean
}

/** A generator with no item of its own; subclasses give the links. */
open class NoVideoGenerator(val id: Int?) : IGenerator {
    override val hasCache = false
    override val canSkipLoading = true

    override suspend fun generateLinks(
        clearCache: Boolean,
        sourceTypes: Set<ExtractorLinkType>,
        callback: (Pair<ExtractorLink?, ExtractorUri?>) -> Unit,
        subtitleCallback: (SubtitleData) -> Unit,
        offset: Int,
        isCasting: Boolean,
    ): Boolean = false
}

/** Plays [episodes] of [page]: the links come from the episode's provider. */
open class RepoLinkGenerator(
    val episodes: List<ResultEpisode>,
    val page: LoadResponse? = null,
    var currentIndex: Int = 0,
) : IGenerator {
    override val hasCache = false
    override val canSkipLoading = true

    override suspend fun generateLinks(
        clearCache: Boolean,
        sourceTypes: Set<ExtractorLinkType>,
        callback: (Pair<ExtractorLink?, ExtractorUri?>) -> Unit,
        subtitleCallback: (SubtitleData) -> Unit,
        offset: Int,
        isCasting: Boolean,
    ): Boolean {
        val episode = episodes.getOrNull(currentIndex + offset) ?: return false
        val api = APIHolder.getApiFromNameNull(episode.apiName) ?: return false
        return api.loadLinks(
            data = episode.data,
            isCasting = isCasting,
            subtitleCallback = { subtitleCallback(PlayerSubtitleHelper.getSubtitleData(it)) },
            callback = { link -> if (link.type in sourceTypes) callback(link to null) },
        )
    }
}
