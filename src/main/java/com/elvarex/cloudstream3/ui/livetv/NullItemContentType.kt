package com.elvarex.cloudstream3.ui.livetv

/**
 * Content-type function that ignores its item and always returns null.
 */
object NullItemContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
