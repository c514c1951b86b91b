/*
 * Gathers small view helpers: pixel conversions from the system display density, navigation
 * through the activity's nav_host_fragment, theme attribute lookup and system-bar inset padding.
 * Each works alone and none keeps state.
 */
package com.elvarex.cloudstream3.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.elvarex.cloudstream3.R

object UIHelper {
    /**
     * Truncates toward zero: at density 2.75, 10.toPx is 27.5, giving 27.
     */
    val Int.toPx: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
    val Float.toPx: Float get() = this * Resources.getSystem().displayMetrics.density

    /** Navigates the main navigation host to [navigation] with [arguments]. */
    fun Activity.navigate(@IdRes navigation: Int, arguments: Bundle? = null) {
        // Returns silently when this is not a FragmentActivity or the host fragment is not a
        // NavHostFragment.
        val host = (this as? FragmentActivity)?.supportFragmentManager
            ?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment ?: return
        host.navController.navigate(navigation, arguments)
    }

    fun colorFromAttribute(context: Context, attr: Int): Int {
        val value = TypedValue()
        // The result of resolveAttribute is ignored, so an unresolved attribute returns whatever
        // data holds.
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }

    /** Pads [view] by the system bars so its content stays clear of them. */
    fun fixSystemBarsPadding(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // Returns the insets unconsumed so child views still get them; the view's own padding
            // is replaced.
            insets
        }
    }
}
