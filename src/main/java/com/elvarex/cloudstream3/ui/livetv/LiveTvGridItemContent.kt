/*
 * Renders one lazy-grid cell by taking the entry at the given index from items, treating it as a
 * search result, and drawing it as a poster card with a collapsed title and the shared surface and
 * text colours.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/** Content composable for grid items. */
internal class LiveTvGridItemContent(
    private val items: List<Any?>,
    private val surfaceColor: Color,
    private val onBg: Color,
    private val activity: android.app.Activity,
) : @Composable (androidx.compose.foundation.lazy.grid.LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: androidx.compose.foundation.lazy.grid.LazyGridItemScope,
        index: Int,
    ) {
        // The cast throws a ClassCastException if the entry at this index is not a SearchResponse,
        // so items must hold only those.
        val item = items[index] as com.elvarex.cloudstream3.SearchResponse
        // Click handler is kept across recompositions for the same activity and item
        val onClick = remember(activity, item) { posterClickAction(activity, item) }
        MultiMediaPosterCard(
            item = item,
            expandedTitle = false,
            surfaceColor = surfaceColor,
            onBg = onBg,
            onClick = onClick,
        )
    }
}
