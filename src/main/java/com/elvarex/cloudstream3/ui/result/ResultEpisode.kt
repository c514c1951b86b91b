/*
 * Holds one playable entry of a result page as an immutable data class. buildResultEpisode is a
 * wrapper over its constructor that defaults the nullable fields to null, so callers pass only
 * what they have. ResultFragment builds these entries, and RepoLinkGenerator reads their data and
 * apiName to load links.
 */
package com.elvarex.cloudstream3.ui.result

import com.elvarex.cloudstream3.Score
import com.elvarex.cloudstream3.TvType

/** One playable entry of a result page. */
data class ResultEpisode(
    val headerName: String,
    val name: String?,
    val poster: String?,
    val episode: Int,
    val seasonIndex: Int?,
    val season: Int?,
    val data: String,
    val apiName: String,
    val id: Int,
    val index: Int,
    val rating: Score?,
    val description: String?,
    val isFiller: Boolean?,
    val tvType: TvType,
    val parentId: Int,
)

/**
 * Arguments are passed by position in declaration order. When a field is added, the constructor
 * call must keep the same order as the class.
 */
fun buildResultEpisode(
    headerName: String,
    name: String? = null,
    poster: String? = null,
    episode: Int,
    seasonIndex: Int? = null,
    season: Int? = null,
    data: String,
    apiName: String,
    id: Int,
    index: Int,
    rating: Score? = null,
    description: String? = null,
    isFiller: Boolean? = null,
    tvType: TvType,
    parentId: Int,
) = ResultEpisode(
    headerName, name, poster, episode, seasonIndex, season, data, apiName, id, index, rating,
    description, isFiller, tvType, parentId,
)
