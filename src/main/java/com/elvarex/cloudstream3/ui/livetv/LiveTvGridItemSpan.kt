/*
 * Adapts a per-item span function to the index-based form a lazy grid asks for, by looking up the
 * entry at that index and passing it along with the scope.
 */
package com.elvarex.cloudstream3.ui.livetv

/** Span (columns) per grid item. */
internal class LiveTvGridItemSpan(
    private val span: (androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope, Any?) -> androidx.compose.foundation.lazy.grid.GridItemSpan,
    private val items: List<Any?>,
) : (androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope, Int) -> androidx.compose.foundation.lazy.grid.GridItemSpan {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope,
        index: Int,
    ) = span(scope, items[index])
}
