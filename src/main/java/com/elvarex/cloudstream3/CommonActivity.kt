/*
 * Holds the activity in front and runs the helpers that need it. Toasts are shown through that
 * activity on its UI thread. Locale changes rewrite the resource configuration of a given context.
 */
package com.elvarex.cloudstream3

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.widget.Toast
import androidx.annotation.StringRes
import java.util.Locale

/** The activity in front, and the helpers that need one. */
object CommonActivity {
    var activity: Activity? = null

    fun setActivityInstance(newActivity: Activity?) {
        activity = newActivity
    }

    fun showToast(message: String?, duration: Int? = null) {
        // If no activity is set, both toast overloads return silently, so a message sent before an
        // activity registers is lost.
        val act = activity ?: return
        if (message == null) return
        act.runOnUiThread { Toast.makeText(act, message, duration ?: Toast.LENGTH_SHORT).show() }
    }

    fun showToast(@StringRes message: Int, duration: Int? = null) {
        val act = activity ?: return
        showToast(act.getString(message), duration)
    }

    /** Switches the resources of [context] to the language [languageCode] ("pt-BR" or "en"). */
    fun setLocale(context: Context?, languageCode: String?) {
        if (context == null || languageCode == null) return
        val locale = Locale.forLanguageTag(languageCode)
        // This also changes the process-wide default locale, not only the given context's
        // resources.
        Locale.setDefault(locale)
        val resources = context.resources
        // It edits a copy of the current configuration, so every other setting is kept and only
        // the locale differs.
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
