/*
 * Holds one emoji reaction and its sender; the default id comes from System.nanoTime().
 */
package com.elvarex.cloudstream3.ui.watchtogether

data class WatchEmojiEvent(
    val id: Long = System.nanoTime(),
    val senderName: String,
    val emoji: String
)
