package com.elvarex.cloudstream3.ui.livetv

/**
 * Always returns null, whatever the item, so no item gets a key.
 */
internal object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
