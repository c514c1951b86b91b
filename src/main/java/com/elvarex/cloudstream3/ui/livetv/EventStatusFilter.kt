package com.elvarex.cloudstream3.ui.livetv

/**
 * Which events the Live Events tab shows by their state.
 */
enum class EventStatusFilter {
    ALL,
    LIVE,
    UPCOMING,
    ENDED
}
