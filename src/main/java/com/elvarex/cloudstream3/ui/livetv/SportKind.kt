/*
 * Enumerates sport categories, each carrying the label shown for it, from ALL through OTHER.
 */
package com.elvarex.cloudstream3.ui.livetv

enum class SportKind(val label: String) {
    ALL("All"),
    CRICKET("Cricket"),
    FOOTBALL("Football"),
    FIGHT("Fight"),
    MOTORSPORT("Motorsport"),
    OTHER("Other")
}
