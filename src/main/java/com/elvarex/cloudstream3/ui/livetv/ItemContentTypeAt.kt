/*
 * Turns an index into the content type computed for that item.
 */
package com.elvarex.cloudstream3.ui.livetv

class ItemContentTypeAt(
    private val contentType: ((Any?) -> Any?),
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
