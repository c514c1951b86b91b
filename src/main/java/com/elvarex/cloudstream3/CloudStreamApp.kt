/*
 * Stores the application context when the app starts, so the companion helpers can read and write
 * keyed values without needing a context of their own.
 */
package com.elvarex.cloudstream3

import android.app.Application
import android.content.Context
import com.elvarex.cloudstream3.utils.DataStore.getKey
import com.elvarex.cloudstream3.utils.DataStore.setKey

class CloudStreamApp : Application() {
    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    companion object {
        /**
         * This is null until onCreate runs, so before that getKey returns null and setKey does
         * nothing.
         */
        var context: Context? = null

        inline fun <reified T : Any> getKey(path: String): T? = context?.getKey(path, T::class.java)

        fun <T> setKey(path: String, value: T) {
            context?.setKey(path, value)
        }
    }
}
