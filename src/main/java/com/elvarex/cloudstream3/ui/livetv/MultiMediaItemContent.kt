/*
 * Renders one lazy-list poster card for the item at an index and wires its click.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.SearchResponse

internal class MultiMediaItemContent(
    private val items: List<Any>,
    private val section: HomePageList,
    private val cardBg: androidx.compose.ui.graphics.Color,
    private val onBg: androidx.compose.ui.graphics.Color,
    private val onItemClick: (SearchResponse) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Items must be SearchResponse; any other type makes this cast throw.
        val item = items.get(index) as SearchResponse
        // Orientation comes from the section, not from the item.
        val isHorizontal = section.isHorizontalImages
        val onClick =
            remember(onItemClick, item) {
                MultiMediaItemClick(onItemClick, item)
            }
        MultiMediaPosterCard(item, isHorizontal, cardBg, onBg, onClick)
    }
}
