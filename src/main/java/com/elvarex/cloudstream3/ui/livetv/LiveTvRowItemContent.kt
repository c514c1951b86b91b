package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Content composable for row items. */
internal class LiveTvRowItemContent(
    private val items: List<Any?>,
    private val activity: android.app.Activity,
) : @Composable (androidx.compose.foundation.lazy.LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
    ) {
        // Throws ClassCastException if an element is null or not a HomePageList.
        val page = items[index] as com.elvarex.cloudstream3.HomePageList
        // Click handler is kept across recompositions for the same activity
        val onClick = remember(activity) { rowItemClickAction(activity) }
        MultiMediaHomeRow(row = page, onClick = onClick)
    }
}
