/*
 * Five top-level media tabs, each holding its display label.
 */
package com.elvarex.cloudstream3.ui.livetv

enum class MultiMediaTab(val label: String) {
    LIVE_TV("LiveTV"),
    SMART_TUBE("SmartTube"),
    DRAMAS("Dramas"),
    MUSIC("Music"),
    GAMES("Games")
}
