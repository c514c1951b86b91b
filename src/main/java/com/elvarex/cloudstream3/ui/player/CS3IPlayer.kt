/*
 * Wraps one media3 ExoPlayer behind IPlayer. One HTTP data source factory is built once and shared
 * with the player's media source factory. Because of that, play can set request headers just
 * before each new media item, and the item's requests then use them. play replaces the item,
 * prepares it and starts it. The IPlayer methods forward position, seek, play and pause to
 * ExoPlayer. release frees the ExoPlayer when the caller is done with it.
 */
package com.elvarex.cloudstream3.ui.player

import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.elvarex.cloudstream3.mvvm.logError
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLinkType

/** The IPlayer over media3's ExoPlayer: it plays one link at a time, with its headers and subtitles. */
@OptIn(UnstableApi::class)
class CS3IPlayer(context: Context) : IPlayer {
    /**
     * This is kept as a field because play changes its default request properties later.
     * Cross-protocol redirects let a link move between http and https while loading.
     */
    private val httpFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

    val exoPlayer: ExoPlayer = ExoPlayer.Builder(context)
        .setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSource.Factory(context, httpFactory)))
        .build()
        .apply {
            // Playback errors are only logged; nothing here retries or moves to another link.
            addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) = logError(error)
            })
        }

    /** Plays [link] from [position] (ms), sending its referer and headers, with [subtitles] beside it. */
    fun play(link: ExtractorLink, subtitles: List<SubtitleData>, position: Long = 0) {
        // This replaces the headers for all later requests, not just this item's. The map is
        // link.headers plus a lowercase "referer" entry when the referer is not blank. In a map
        // sum the right side wins, so that entry overrides a "referer" key already in headers.
        httpFactory.setDefaultRequestProperties(
            link.headers + (if (link.referer.isBlank()) emptyMap() else mapOf("referer" to link.referer))
        )
        // Only M3U8 links get an explicit HLS MIME type. A null MIME type lets ExoPlayer infer the
        // format itself.
        val item = MediaItem.Builder()
            .setUri(link.url)
            .setMimeType(if (link.type == ExtractorLinkType.M3U8) MimeTypes.APPLICATION_M3U8 else null)
            .setSubtitleConfigurations(subtitles.map {
                // The label is the name and suffix, trimmed: English with suffix 2 gives "English
                // 2", and with an empty suffix gives "English". The part before any query decides
                // the format, so "a.srt?x=1" is SubRip. Every other URL is treated as WebVTT.
                MediaItem.SubtitleConfiguration.Builder(Uri.parse(it.url))
                    .setLabel("${it.name} ${it.nameSuffix}".trim())
                    .setMimeType(
                        if (it.url.substringBefore('?').endsWith(".srt")) MimeTypes.APPLICATION_SUBRIP
                        else MimeTypes.TEXT_VTT
                    )
                    .build()
            })
            .build()
        // This replaces whatever was loaded and starts at position ms. prepare begins loading, and
        // play lets playback start once it is ready.
        exoPlayer.setMediaItem(item, position)
        exoPlayer.prepare()
        exoPlayer.play()
    }

    override fun getIsPlaying(): Boolean = exoPlayer.isPlaying

    /**
     * ExoPlayer always returns a position, so this never yields null although the interface allows
     * it.
     */
    override fun getPosition(): Long? = exoPlayer.currentPosition

    override fun seekTo(time: Long, source: PlayerEventSource) = exoPlayer.seekTo(time)

    /**
     * The event source makes no difference here; Play and Pause map directly onto ExoPlayer.
     */
    override fun handleEvent(event: CSPlayerEvent, source: PlayerEventSource) {
        when (event) {
            CSPlayerEvent.Play -> exoPlayer.play()
            CSPlayerEvent.Pause -> exoPlayer.pause()
        }
    }

    fun release() = exoPlayer.release()
}
