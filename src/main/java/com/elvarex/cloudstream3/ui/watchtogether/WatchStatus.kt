/*
 * Five room phases, held in WatchRoomState.status, which defaults to IDLE.
 */
package com.elvarex.cloudstream3.ui.watchtogether

enum class WatchStatus {
    IDLE,
    CONNECTING,
    LOBBY,
    WATCHING,
    ERROR
}
