package com.elvarex.cloudstream3.ui.livetv

/** Content type per grid item (used by lazy layout for recycling). */
internal class LiveTvGridItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Maps index to item before calling contentType; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
