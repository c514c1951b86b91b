package com.elvarex.cloudstream3.ui.livetv

/** Null content type for row items. */
internal object LiveTvRowItemNullContentType : (Any?) -> Nothing? {
    /**
     * Ignores its argument and always returns null.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
