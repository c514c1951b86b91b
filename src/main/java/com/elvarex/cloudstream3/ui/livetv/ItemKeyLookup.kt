/*
 * Turns a list index into the key computed for that item.
 */
package com.elvarex.cloudstream3.ui.livetv

internal class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
