package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse

/**
 * Keeps the source SearchResponse beside the parsed fields; team images and logo may be null.
 */
data class ParsedLiveEvent(
    val response: SearchResponse,
    val leagueTitle: String,
    val sportKind: SportKind,
    val teamA: String,
    val teamAImg: String?,
    val teamB: String,
    val teamBImg: String?,
    val eventLogo: String?,
    val timeText: String,
    val isLive: Boolean,
    val isEnded: Boolean,
    val isMatchCard: Boolean
)

/**
 * Sort rank after the live flag: 0 for an event still to come or running, 1 for an ended one.
 */
val ParsedLiveEvent.priority: Int
    get() = if (isEnded) 1 else 0
