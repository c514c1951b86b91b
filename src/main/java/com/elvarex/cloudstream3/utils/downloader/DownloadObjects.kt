package com.elvarex.cloudstream3.utils.downloader

import com.elvarex.cloudstream3.Score

object DownloadObjects {
    /** A downloaded episode; [parentId] is its show, [id] the episode and its file. */
    data class DownloadEpisodeCached(
        val name: String?,
        val poster: String?,
        val episode: Int,
        val season: Int?,
        val parentId: Int,
        val score: Score?,
        val description: String?,
        val cacheTime: Long,
        val id: Int,
    )
}
