/*
 * Wraps SharedPreferences entries as Compose State. Each AppPreference reads its stored value once
 * when built and mirrors every set in snapshot state, so composables reading value recompose.
 * InterfacePreferences builds one per Interface setting, AppSettings holds them, and
 * rememberAppSettings keeps one AppSettings per Context across recompositions. Writes made to the
 * same keys by other code reach an existing AppPreference only when it is built again.
 */
package com.elvarex.cloudstream4

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.elvarex.cloudstream3.utils.InterfaceThemeHelper

/** A setting kept in the default SharedPreferences under [key]; reading it in composition recomposes on [set]. */
class AppPreference<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    default: T,
    read: SharedPreferences.(String, T) -> T,
    private val write: SharedPreferences.Editor.(String, T) -> Unit,
) : State<T> {
    /**
     * The only read from prefs; default is used when the key is missing.
     */
    private val state = mutableStateOf(prefs.read(key, default))
    override val value: T get() = state.value

    fun set(v: T) {
        // Writes preferences before the state; edit defaults to apply, so the disk write happens
        // asynchronously.
        prefs.edit { write(key, v) }
        state.value = v
    }
}

/** The Interface page's settings, under the keys and defaults InterfaceThemeHelper and GlossyNavState read. */
class InterfacePreferences(private val prefs: SharedPreferences) {
    /**
     * A stored null string falls back to default.
     */
    private fun string(key: String, default: String) = AppPreference(
        prefs, key, default, { k, d -> getString(k, d) ?: d }, { k, v -> putString(k, v) })

    private fun boolean(key: String, default: Boolean) = AppPreference(
        prefs, key, default, { k, d -> getBoolean(k, d) }, { k, v -> putBoolean(k, v) })

    val cardGlowColor = string(InterfaceThemeHelper.KEY_CARD_GLOW_COLOR, "none")
    val cardBorderColor = string(InterfaceThemeHelper.KEY_CARD_BORDER_COLOR, "none")
    val cardAnimation = string(InterfaceThemeHelper.KEY_CARD_ANIMATION, "scale_pop")
    val cardDesign = string(InterfaceThemeHelper.KEY_CARD_DESIGN, "glassy_glow")
    val cardLoadingAnimation = string(InterfaceThemeHelper.KEY_CARD_LOADING_ANIM, "shimmer_wave")
    val navStyle = string(InterfaceThemeHelper.KEY_NAV_STYLE, "glassy_floating")
    val tabSwitchAnimation = string(InterfaceThemeHelper.KEY_TAB_ANIMATION, "ios_slide")
    val navIcons = string(InterfaceThemeHelper.KEY_NAV_ICONS, "modern_rounded")
    val navColor = string(InterfaceThemeHelper.KEY_NAV_COLOR, "#E50914")
    val navGlossy = boolean(InterfaceThemeHelper.KEY_NAV_GLOSSY, true)
    val navShowLabels = boolean(InterfaceThemeHelper.KEY_NAV_SHOW_LABELS, true)
    val navBubbleAnim = boolean(InterfaceThemeHelper.KEY_NAV_BUBBLE_ANIM, true)
    val navCollapseScroll = boolean(InterfaceThemeHelper.KEY_NAV_COLLAPSE_SCROLL, true)
}

class AppSettings(context: Context) {
    /**
     * Each AppSettings makes its own InterfacePreferences, so two instances hold separate states
     * for the same keys.
     */
    val interfacePreferences = InterfacePreferences(PreferenceManager.getDefaultSharedPreferences(context))
}

@Composable
fun rememberAppSettings(): AppSettings {
    val context = LocalContext.current
    // Keyed on context, so a new Context builds fresh preferences with fresh reads.
    return remember(context) { AppSettings(context) }
}
