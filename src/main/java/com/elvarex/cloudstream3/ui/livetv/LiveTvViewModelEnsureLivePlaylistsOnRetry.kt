package com.elvarex.cloudstream3.ui.livetv

import android.content.Context

/**
 * Same call as ensureLivePlaylistsEnabledFirst; no ViewModel state is used.
 */
internal suspend fun LiveTvViewModel.ensureLivePlaylistsEnabledSecond(context: Context): Boolean =
    LiveTvPluginBootstrap.ensureLivePlaylistsEnabled(context)
