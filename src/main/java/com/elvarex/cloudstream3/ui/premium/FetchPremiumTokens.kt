/*
 * Makes one blocking GET to the poll URL and returns the ID and access tokens only when the JSON
 * reports an authenticated status; any other outcome yields null.
 */
package com.elvarex.cloudstream3.ui.premium

import com.elvarex.cloudstream3.app
import okhttp3.Request
import org.json.JSONObject

internal fun fetchPremiumTokens(pollUrl: String):  Pair<String, String>? {
    // runCatching turns network and JSON parse exceptions into null, so the poller simply tries
    // again.
    return runCatching {
        val request = Request.Builder()
            .url(pollUrl)
            .get()
            .build()

        app.baseClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return@use null

            val json = JSONObject(response.body.string())
            val status = json.optString("status")
            val idToken = json.optString("idToken")
            val accessToken = json.optString("accessToken")
            // One blank token is accepted if the other is present; the ID token comes first in the
            // pair.
            if (status == "authenticated" && (idToken.isNotBlank() || accessToken.isNotBlank())) {
                return@use  Pair(idToken, accessToken)
            }
            null
        }
    }.getOrNull()
}
