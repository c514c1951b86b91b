package com.elvarex.cloudstream3.ui.livetv

/**
 * Turns an index into the key computed for that item.
 */
class ItemKeyAt(
    private val key: ((Any?) -> Any),
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
