/*
 * Stores values as JSON strings under path keys in a single private preferences file, written with
 * mapper and read back into a requested class.
 */
package com.elvarex.cloudstream3.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.elvarex.cloudstream3.mapper

/** The app's key store: one SharedPreferences file, each value kept as JSON. */
object DataStore {
    const val PREFERENCES_NAME = "rebuild_preference"

    fun Context.getSharedPrefs(): SharedPreferences =
        getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun <T> Context.setKey(path: String, value: T) {
        // The value is written as mapper's JSON string, whatever its type.
        getSharedPrefs().edit { putString(path, mapper.writeValueAsString(value)) }
    }

    fun <T> Context.getKey(path: String, valueType: Class<T>): T? {
        val json = getSharedPrefs().getString(path, null) ?: return null
        // A stored value that cannot be parsed returns null, the same as a missing key.
        return runCatching { mapper.readValue(json, valueType) }.getOrNull()
    }

    /**
     * Uses the reified class; a generic type argument is erased here, so for List<String> only
     * List is passed on.
     */
    inline fun <reified T : Any> Context.getKey(path: String): T? = getKey(path, T::class.java)
}
