/*
 * Key function that ignores its item and always returns null.
 */
package com.elvarex.cloudstream3.ui.home

object NullItemKey : Function1<Any?, Void?> {
    override fun invoke(it: Any?): Void? = null
}
