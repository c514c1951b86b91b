package com.elvarex.cloudstream3.ui.settings

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.R

object Globals {
    const val PHONE = 1
    const val TV = 2
    const val EMULATOR = 4

    /** The layout the user chose (app_layout_key: 0 phone, 1 TV, 2 emulator), else the device's. */
    private fun layout(context: Context): Int {
        val chosen = PreferenceManager.getDefaultSharedPreferences(context)
            .getInt(context.getString(R.string.app_layout_key), -1)
        return when (chosen) {
            0 -> PHONE
            1 -> TV
            2 -> EMULATOR
            else -> {
                val uiMode = (context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType
                if (uiMode == Configuration.UI_MODE_TYPE_TELEVISION) TV else PHONE
            }
        }
    }

    /** True when the current layout is one of [flags] (PHONE, TV, EMULATOR or'ed together). */
    fun isLayout(flags: Int): Boolean {
        val context = CloudStreamApp.context ?: return flags and PHONE != 0
        return layout(context) and flags != 0
    }

    fun isLandscape(): Boolean =
        CloudStreamApp.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
}
