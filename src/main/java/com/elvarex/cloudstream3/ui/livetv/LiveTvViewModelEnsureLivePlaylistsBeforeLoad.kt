package com.elvarex.cloudstream3.ui.livetv

import android.content.Context

/**
 * Same call as ensureLivePlaylistsEnabledSecond; no ViewModel state is used.
 */
internal suspend fun LiveTvViewModel.ensureLivePlaylistsEnabledFirst(context: Context): Boolean =
    LiveTvPluginBootstrap.ensureLivePlaylistsEnabled(context)
