/*
 * Holds the navigation bar's app-wide Compose state: the selected tab, settings flags, the accent
 * color, and whether the bar is collapsed inline. loadSettings copies preferences into these
 * fields. Scroll deltas from attached RecyclerViews go to onScrollDelta, which adds up
 * same-direction travel until a threshold flips isInline. expand forces the bar back open. Because
 * the fields are snapshot state, composables that read them recompose when they change.
 */
package com.elvarex.cloudstream3.ui.components

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.elvarex.cloudstream3.utils.InterfaceThemeHelper

/**
 * Global shared state for the Glossy navigation bar.
 */
object GlossyNavState {

    /**
     * Collapsing takes more travel (95 px down) than expanding (75 px up), so small back-and-forth
     * scrolls don't toggle the bar.
     */
    private const val COLLAPSE_THRESHOLD_PX = 95f
    private const val EXPAND_THRESHOLD_PX = 75f

    private val selectedIndexState = mutableIntStateOf(0)
    var selectedIndex: Int
        get() = selectedIndexState.intValue
        set(value) {
            selectedIndexState.intValue = value
        }

    // Settings-backed flags, refreshed by loadSettings
    var isNavVisible by mutableStateOf(true)
    /**
     * True means the collapsed inline form; only onScrollDelta, expand and loadSettings change it
     * here.
     */
    var isInline by mutableStateOf(false)
    var isGlossyEnabled by mutableStateOf(true)
    var collapseOnScroll by mutableStateOf(true)
    var bubbleAnimation by mutableStateOf(true)
    var showLabels by mutableStateOf(true)

    // Overwritten by loadSettings with the theme's nav color
    var accentColor by mutableStateOf(Color(0xFFE50914))

    /**
     * Signed running total for the current scroll direction; it is a plain field, so updating it
     * causes no recomposition.
     */
    private var accumulatedScroll = 0f

    fun loadSettings(context: Context) {
        try {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)

            val style = prefs.getString(InterfaceThemeHelper.KEY_NAV_STYLE, "glassy_floating")
            val glossy = prefs.getBoolean(InterfaceThemeHelper.KEY_NAV_GLOSSY, true)
            // Glossy is on only when its toggle is set and the style isn't "solid".
            isGlossyEnabled = glossy && style != "solid"

            collapseOnScroll = prefs.getBoolean(InterfaceThemeHelper.KEY_NAV_COLLAPSE_SCROLL, true)
            // Turning collapse off also expands a bar that is already collapsed.
            if (!collapseOnScroll) isInline = false

            val tabAnimation = prefs.getString(InterfaceThemeHelper.KEY_TAB_ANIMATION, "ios_slide")
            // Needs both its own flag and a tab animation other than "none".
            bubbleAnimation =
                prefs.getBoolean(InterfaceThemeHelper.KEY_NAV_BUBBLE_ANIM, true) && tabAnimation != "none"

            showLabels = prefs.getBoolean(InterfaceThemeHelper.KEY_NAV_SHOW_LABELS, true)

            // Use the theme's nav color as the accent
            accentColor = Color(InterfaceThemeHelper.getNavColor(context))
        } catch (e: Throwable) {
            // Keep the current values if the preferences can't be read
        }
    }

    /**
     * Positive dy means scrolling toward later content. Example: dy 40, 40, 20 sums to 100 and
     * collapses; then -30 and -50 sum to -80 and expand.
     */
    fun onScrollDelta(dy: Int) {
        if (!isNavVisible) return
        if (dy == 0) return

        if (!collapseOnScroll) {
            if (isInline) isInline = false
            return
        }

        // Reset the accumulator when the scroll direction changes
        if ((accumulatedScroll > 0 && dy < 0) || (accumulatedScroll < 0 && dy > 0)) {
            accumulatedScroll = 0f
        }

        accumulatedScroll += dy

        if (accumulatedScroll >= COLLAPSE_THRESHOLD_PX && !isInline) {
            isInline = true
            // Cleared so the next toggle needs fresh travel in the opposite direction.
            accumulatedScroll = 0f
        } else if (accumulatedScroll <= -EXPAND_THRESHOLD_PX && isInline) {
            isInline = false
            accumulatedScroll = 0f
        }
    }

    fun expand() {
        isInline = false
        // Clearing the total stops leftover downward scroll from collapsing the bar again at once.
        accumulatedScroll = 0f
    }

    fun attachScrollListener(recyclerView: RecyclerView?) {
        // Each call adds another listener, and nothing here removes it.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                onScrollDelta(dy)
            }
        })
    }
}
