/*
 * Describes a chosen title by name, url, api name, optional poster and type label.
 */
package com.elvarex.cloudstream3.ui.watchtogether

data class WatchMovieSelection(
    val title: String = "",
    val url: String = "",
    val apiName: String = "",
    val posterUrl: String? = null,
    val typeName: String = "Movie"
)
