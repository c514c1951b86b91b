package com.elvarex.cloudstream3.ui.livetv

private const val LIVE_TV_FAVORITES_KEY = "LIVE_TV_FAVORITES_KEY"

/**
 * The key carries a version, so changing it leaves earlier snapshots unread.
 */
private const val LIVE_TV_SNAPSHOT_KEY = "LIVE_TV_SNAPSHOT_V1_KEY"

const val ALL_LIVE_PROVIDERS_KEY = "Cricify"
