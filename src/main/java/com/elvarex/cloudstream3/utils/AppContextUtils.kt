/*
 * Opens the result screen for a search card or a raw url. Every entry point ends in openResult,
 * which builds the argument bundle and picks the TV or phone destination from Globals.isLayout.
 * The variants without an activity argument use CommonActivity.activity and do nothing when it is
 * null.
 */
package com.elvarex.cloudstream3.utils

import android.app.Activity
import android.os.Bundle
import com.elvarex.cloudstream3.CommonActivity
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.ui.settings.Globals
import com.elvarex.cloudstream3.utils.UIHelper.navigate

object AppContextUtils {
    /**
     * Bundle keys under which openResult stores its arguments.
     */
    const val URL_BUNDLE = "url"
    const val API_NAME_BUNDLE = "apiName"
    const val NAME_BUNDLE = "name"
    const val START_ACTION_BUNDLE = "startAction"
    const val START_VALUE_BUNDLE = "startValue"

    /** Opens the result page of [url] on [apiName] in [activity]. */
    private fun Activity.openResult(url: String, apiName: String, name: String, startAction: Int, startValue: Int?) {
        val args = Bundle().apply {
            putString(URL_BUNDLE, url)
            putString(API_NAME_BUNDLE, apiName)
            putString(NAME_BUNDLE, name)
            putInt(START_ACTION_BUNDLE, startAction)
            // A null startValue leaves the key absent rather than storing a number.
            if (startValue != null) putInt(START_VALUE_BUNDLE, startValue)
        }
        // A TV or emulator layout picks the TV screen; for example, a stored choice of 2 maps to
        // EMULATOR and so to the TV destination.
        val destination = if (Globals.isLayout(Globals.TV or Globals.EMULATOR)) R.id.global_to_navigation_results_tv
        else R.id.global_to_navigation_results_phone
        // Navigation is posted to the UI thread, so callers on any thread can use it.
        runOnUiThread { navigate(destination, args) }
    }

    /**
     * The distinct JVM name keeps this extension's compiled signature from clashing with the
     * nullable-activity overload below.
     */
    @JvmName("loadSearchResultExt")
    fun Activity.loadSearchResult(card: SearchResponse, startAction: Int = 0, startValue: Int? = null) {
        openResult(card.url, card.apiName, card.name, startAction, startValue)
    }

    fun loadSearchResult(activity: Activity?, card: SearchResponse, startAction: Int = 0, startValue: Int? = null) {
        activity?.loadSearchResult(card, startAction, startValue)
    }

    fun loadSearchResult(card: SearchResponse, startAction: Int = 0, startValue: Int? = null) {
        CommonActivity.activity?.loadSearchResult(card, startAction, startValue)
    }

    fun loadResult(url: String, apiName: String, name: String, startAction: Int = 0, startValue: Int? = null) {
        CommonActivity.activity?.openResult(url, apiName, name, startAction, startValue)
    }
}
