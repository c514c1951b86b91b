/*
 * Describes one room participant by peer id, name, host flag, and mic and camera state.
 */
package com.elvarex.cloudstream3.ui.watchtogether

data class WatchRoomMember(
    val peerId: String = "",
    val name: String = "",
    val isHost: Boolean = false,
    val micOn: Boolean = true,
    val camOn: Boolean = true
)
