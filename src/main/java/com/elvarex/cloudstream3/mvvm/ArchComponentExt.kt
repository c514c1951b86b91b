/*
 * Turns errors from a call into values instead of exceptions: safe gives null and safeApiCall
 * gives Resource.Failure. Both log the throwable under the ApiError tag before returning.
 */
package com.elvarex.cloudstream3.mvvm

import android.util.Log

/**
 * Failure is a Resource<Nothing>, so with the out variance one Failure fits any Resource<T>.
 */
sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()
    data class Failure(val errorString: String, val throwable: Throwable? = null) : Resource<Nothing>()
}

/**
 * Logs three lines in order: a separator, the localized message and the full stack trace.
 */
fun logError(throwable: Throwable) {
    Log.e("ApiError", "-------------------------------------------------------------------")
    Log.e("ApiError", "safeApiCall: " + throwable.localizedMessage)
    Log.e("ApiError", Log.getStackTraceString(throwable))
}

/** Runs [apiCall], logging and returning null on any error. */
fun <T> safe(apiCall: () -> T): T? = try {
    apiCall()
} catch (throwable: Throwable) {
    logError(throwable)
    null
}

/** Runs [apiCall], turning an error into [Resource.Failure]. */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> = try {
    Resource.Success(apiCall())
} catch (throwable: Throwable) {
    logError(throwable)
    // A throwable with no message gets its simple class name as the error text, such as
    // "NullPointerException".
    Resource.Failure(throwable.message ?: throwable.javaClass.simpleName, throwable)
}
