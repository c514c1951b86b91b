package com.elvarex.cloudstream3.ui.livetv

import android.content.Context

/**
 * Same call as ensureLivePlaylistsBeforeLoad; no ViewModel state is used.
 */
internal suspend fun LiveTvViewModel.ensureLivePlaylistsOnRetry(context: Context): Boolean =
    LiveTvPluginBootstrap.ensureLivePlaylistsEnabled(context)
