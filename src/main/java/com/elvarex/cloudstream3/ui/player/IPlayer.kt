package com.elvarex.cloudstream3.ui.player

enum class CSPlayerEvent { Play, Pause }

/** Who asked for a player event: Sync is Watch Together keeping players in step. */
enum class PlayerEventSource { UI, Sync }

/** What the app asks of the player that plays a stream. */
interface IPlayer {
    fun getIsPlaying(): Boolean
    fun getPosition(): Long?
    fun seekTo(time: Long, source: PlayerEventSource)
    fun handleEvent(event: CSPlayerEvent, source: PlayerEventSource)
}
