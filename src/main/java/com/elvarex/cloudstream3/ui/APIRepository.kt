/*
 * Wraps one provider so that its search returns either a result page or a Resource.Failure.
 */
package com.elvarex.cloudstream3.ui

import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponseList
import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.mvvm.safeApiCall

/** Calls a provider, turning its errors into [Resource.Failure]. */
class APIRepository(val api: MainAPI) {
    suspend fun search(query: String, page: Int): Resource<SearchResponseList> = safeApiCall {
        // A null result is thrown as ErrorLoadingException, which safeApiCall catches, so
        // errorString reads "No results from" plus the name.
        api.search(query, page) ?: throw ErrorLoadingException("No results from ${api.name}")
    }
}

class ErrorLoadingException(message: String) : Exception(message)
