/*
 * The three Live TV sub-tabs, each carrying its display label.
 */
package com.elvarex.cloudstream3.ui.livetv

enum class LiveTvSubTab(val label: String) {
    LIVE_EVENTS("Live Events"),
    SPORTS("Sports"),
    CATEGORIES("Categories"),
}
