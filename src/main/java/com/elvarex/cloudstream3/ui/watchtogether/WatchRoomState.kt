/*
 * Immutable snapshot of one watch-together room; the defaults describe an idle room with no code,
 * peer, movie or members, and maxMembers set to 4.
 */
package com.elvarex.cloudstream3.ui.watchtogether

data class WatchRoomState(
    val status: WatchStatus = WatchStatus.IDLE,
    val roomCode: String = "",
    val maxMembers: Int = 4,
    val localPeerId: String = "",
    val isHost: Boolean = false,
    val movie: WatchMovieSelection? = null,
    val members: List<WatchRoomMember> = emptyList(),
    val errorMessage: String? = null,
    val isStarted: Boolean = false,
    val hostIsPlaying: Boolean = true,
    val hostPositionMs: Long = 0L,
    val hostUpdatedAtMs: Long = 0L
)
