package com.elvarex.cloudstream3.ui.player

import androidx.compose.runtime.Composable
import com.elvarex.cloudstream3.ui.watchtogether.WatchTogetherPlayerOverlay

// Shared composable lambda that draws the watch-together overlay on the player
object PlayerComposables {

    /**
     * Kept in a val, so every use shares one lambda instance.
     */
    internal val watchTogetherOverlay: @Composable () -> Unit = {
        WatchTogetherPlayerOverlay()
    }
}
