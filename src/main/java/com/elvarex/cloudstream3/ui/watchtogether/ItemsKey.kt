package com.elvarex.cloudstream3.ui.watchtogether

/** Maps a list index to the key of the item at that index. */
class ItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    /**
     * Reads items at the index, so an out-of-range index throws.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
