package com.elvarex.cloudstream3.ui.livetv

import android.content.Context

/**
 * Same call as ensureLivePlaylistsOnRetry; no ViewModel state is used.
 */
internal suspend fun LiveTvViewModel.ensureLivePlaylistsBeforeLoad(context: Context): Boolean =
    LiveTvPluginBootstrap.ensureLivePlaylistsEnabled(context)
