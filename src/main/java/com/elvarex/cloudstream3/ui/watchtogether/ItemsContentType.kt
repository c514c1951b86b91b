package com.elvarex.cloudstream3.ui.watchtogether

/** Maps a list index to the content type of the item at that index. */
class ItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * Reads items at the index, so an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
