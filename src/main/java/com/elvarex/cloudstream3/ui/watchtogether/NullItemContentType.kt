/*
 * Content-type function that returns null for any item passed in.
 */
package com.elvarex.cloudstream3.ui.watchtogether

class NullItemContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
