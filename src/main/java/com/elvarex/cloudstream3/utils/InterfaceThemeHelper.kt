/*
 * Reads the interface appearance settings from the default shared preferences, falling back to
 * built-in defaults, and applies them to card views and their animations. The string getters
 * return stored option keys. The color getters turn "none", "theme" or a color string into a color
 * int, or null where that is allowed. applyCardStyling combines the design, glow and border
 * settings to set card elevation, a state-list background on the card's parent shell and a
 * state-list foreground on the card itself, so focused or selected cards show a yellow frame.
 * animateCardClick and animateCardEntry run scale and fade sequences chosen by the card-animation
 * setting, and onSettingChanged pushes changed settings into the running MainActivity.
 */
package com.elvarex.cloudstream3.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils
import androidx.preference.PreferenceManager

import com.elvarex.cloudstream3.CommonActivity
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.ui.components.GlossyNavState
import com.elvarex.cloudstream3.utils.UIHelper.toPx

object InterfaceThemeHelper {
    /**
     * Preference keys. Each getter below supplies its own default when its key is unset or stored
     * as null.
     */
    const val KEY_CARD_DESIGN = "interface_card_design"
    const val KEY_CARD_ANIMATION = "interface_card_animation"
    const val KEY_CARD_LOADING_ANIM = "interface_card_loading_anim"
    const val KEY_CARD_GLOW_COLOR = "interface_card_glow_color"
    const val KEY_CARD_BORDER_COLOR = "interface_card_border_color"
    const val KEY_NAV_STYLE = "interface_nav_style"
    const val KEY_TAB_ANIMATION = "interface_tab_animation"
    const val KEY_NAV_GLOSSY = "interface_nav_glossy"
    const val KEY_NAV_ICONS = "interface_nav_icons"
    const val KEY_NAV_COLOR = "interface_nav_color"
    const val KEY_NAV_SHOW_LABELS = "interface_nav_show_labels"
    const val KEY_NAV_BUBBLE_ANIM = "interface_nav_bubble_anim"
    const val KEY_NAV_COLLAPSE_SCROLL = "interface_nav_collapse_scroll"

    /**
     * Does nothing unless the current activity is a MainActivity. The work is posted to the UI
     * thread because it touches views, so callers on other threads are fine. Navigation state is
     * reloaded from preferences before the activity applies the navigation settings, and home and
     * search are reloaded last.
     */
    fun onSettingChanged() {
        val act = CommonActivity.activity as? MainActivity ?: return
        act.runOnUiThread {
            GlossyNavState.loadSettings(act)
            act.applyInterfaceNavigationSettings()
            act.reloadHomeAndSearch()
        }
    }

    /**
     * Returns null for "none" in any case or an unset key, the primary color from the theme for
     * "theme", and otherwise the parsed color. For example, "#FF0000" gives 0xFFFF0000. An
     * unparseable string also yields null instead of throwing, which applyCardStyling treats as no
     * glow.
     */
    fun getGlowColor(context: Context): Int? {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        val colorKey = pref.getString(KEY_CARD_GLOW_COLOR, "none") ?: "none"
        if (colorKey.equals("none", ignoreCase = true)) return null
        if (colorKey.equals("theme", ignoreCase = true)) {
            return UIHelper.colorFromAttribute(context, R.attr.colorPrimary)
        }
        return try {
            Color.parseColor(colorKey)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Resolves the same way as getGlowColor. A null result means applyCardStyling gives the card
     * no resting border.
     */
    fun getBorderColor(context: Context): Int? {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        val colorKey = pref.getString(KEY_CARD_BORDER_COLOR, "none") ?: "none"
        if (colorKey.equals("none", ignoreCase = true)) return null
        if (colorKey.equals("theme", ignoreCase = true)) {
            return UIHelper.colorFromAttribute(context, R.attr.colorPrimary)
        }
        return try {
            Color.parseColor(colorKey)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * applyCardStyling acts on "clean_flat", "3d_elevated" and "borderless"; any other value,
     * including the default, takes the glassy glow branch.
     */
    fun getCardDesign(context: Context): String {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        return pref.getString(KEY_CARD_DESIGN, "glassy_glow") ?: "glassy_glow"
    }

    /**
     * Click and entry animations both read this value. Values they do not match fall through to
     * their final else branches.
     */
    fun getCardAnimation(context: Context): String {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        return pref.getString(KEY_CARD_ANIMATION, "scale_pop") ?: "scale_pop"
    }

    fun getCardLoadingAnimation(context: Context): String {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        return pref.getString(KEY_CARD_LOADING_ANIM, "shimmer_wave") ?: "shimmer_wave"
    }

    fun getNavStyle(context: Context): String {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        return pref.getString(KEY_NAV_STYLE, "glassy_floating") ?: "glassy_floating"
    }

    fun getTabAnimation(context: Context): String {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        return pref.getString(KEY_TAB_ANIMATION, "ios_slide") ?: "ios_slide"
    }

    fun getNavIcons(context: Context): String {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        return pref.getString(KEY_NAV_ICONS, "modern_rounded") ?: "modern_rounded"
    }

    /**
     * Unlike the card colors, this never returns null: there is no "none" case, and a string that
     * fails to parse falls back to #E50914.
     */
    fun getNavColor(context: Context): Int {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        val colorKey = pref.getString(KEY_NAV_COLOR, "#E50914") ?: "#E50914"
        if (colorKey.equals("theme", ignoreCase = true)) {
            return UIHelper.colorFromAttribute(context, R.attr.colorPrimary)
        }
        return try {
            Color.parseColor(colorKey)
        } catch (e: Throwable) {
            Color.parseColor("#E50914")
        }
    }

    /**
     * Each call replaces the shell background, shell padding and card foreground, so calling it
     * again on the same view restyles it rather than stacking drawables.
     */
    fun applyCardStyling(itemView: View, cardView: CardView) {
        val context = itemView.context
        val design = getCardDesign(context)
        val glowColor = getGlowColor(context)
        val customBorderColor = getBorderColor(context)
        // The parent is used as the shell only when it is a ViewGroup; otherwise the item view
        // itself carries the glow background and padding.
        val shellView = if (cardView.parent is ViewGroup) cardView.parent as View else itemView

        when (design) {
            "clean_flat" -> {
                cardView.cardElevation = 0f
                cardView.maxCardElevation = 0f
                shellView.background = null
            }
            "3d_elevated" -> {
                // Turning off clipping on the parent lets the larger shadow draw outside the
                // card's bounds. If the item view is a separate CardView, its elevation is zeroed
                // so that only one shadow is drawn.
                cardView.cardElevation = 9f.toPx
                cardView.maxCardElevation = 14f.toPx
                cardView.useCompatPadding = false
                (cardView.parent as? ViewGroup)?.clipChildren = false
                (cardView.parent as? ViewGroup)?.clipToPadding = false
                if (itemView is CardView && itemView != cardView) {
                    itemView.cardElevation = 0f
                    itemView.maxCardElevation = 0f
                }
            }
            "borderless" -> {
                cardView.cardElevation = 0f
                cardView.maxCardElevation = 0f
                shellView.background = null
                cardView.foreground = null
                // Returning early here skips the glow, the yellow focus frame and the custom
                // border, so borderless cards show no focus or selection drawable.
                return
            }
            else -> {
                // Glassy Glow (Default)
                cardView.cardElevation = 0f
                cardView.maxCardElevation = 0f
            }
        }

        // Built-in glow layers, shown when the card is neither focused nor selected
        val builtInGlowLayerDrawable = if (glowColor != null && design != "clean_flat") {
            // The glow is three nested rounded rectangles. Alpha rises from 45 to 95 to 155 out of
            // 255 while the corner radius shrinks, so the glow is faintest at the outer edge.
            // Clean_flat cards never get this glow.
            val layer1 = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 14f.toPx
                setColor(ColorUtils.setAlphaComponent(glowColor, 45)) // ~18% opacity
            }
            val layer2 = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 12f.toPx
                setColor(ColorUtils.setAlphaComponent(glowColor, 95)) // ~37% opacity
            }
            val layer3 = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 10f.toPx
                setColor(ColorUtils.setAlphaComponent(glowColor, 155)) // ~60% opacity
            }
            LayerDrawable(arrayOf(layer1, layer2, layer3)).apply {
                // Layer 1 is inset 2.toPx and layer 2 is inset 4.toPx on every side. With an outer
                // layer 100 px wide, that gives layers 100, 96 and 92 px wide if toPx is taken as
                // identity.
                setLayerInset(1, 2.toPx, 2.toPx, 2.toPx, 2.toPx)
                setLayerInset(2, 4.toPx, 4.toPx, 4.toPx, 4.toPx)
            }
        } else null

        // Yellow focus border
        val yellowBorderColor = Color.parseColor("#FFD600")

        // Yellow background layers used for the focused and selected states
        val bgLayer1 = GradientDrawable().apply {
            // Both rings have transparent fills and only strokes, so the card stays visible
            // through the shell. The outer ring is fainter (alpha 55) than the inner one (alpha
            // 110).
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 13f.toPx
            setColor(Color.TRANSPARENT)
            setStroke(3.toPx, ColorUtils.setAlphaComponent(yellowBorderColor, 55))
        }
        val bgLayer2 = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 11.5f.toPx
            setColor(Color.TRANSPARENT)
            setStroke(2.toPx, ColorUtils.setAlphaComponent(yellowBorderColor, 110))
        }
        val yellowBackgroundLayerDrawable = LayerDrawable(arrayOf(bgLayer1, bgLayer2)).apply {
            // The 1.5f.toPx float is truncated to an Int because setLayerInset takes whole pixels.
            setLayerInset(1, 1.5f.toPx.toInt(), 1.5f.toPx.toInt(), 1.5f.toPx.toInt(), 1.5f.toPx.toInt())
        }

        // Parent view background: the yellow glowing shell
        val parentStateList = StateListDrawable().apply {
            // A StateListDrawable uses the first entry whose states match, in the order they were
            // added. Focused is therefore checked before selected, and the empty array, which
            // matches any state, has to come last. Without a glow color there is no fallback
            // entry, so an idle shell draws nothing.
            addState(intArrayOf(android.R.attr.state_focused), yellowBackgroundLayerDrawable)
            addState(intArrayOf(android.R.attr.state_selected), yellowBackgroundLayerDrawable)
            builtInGlowLayerDrawable?.let { addState(intArrayOf(), it) }
        }
        shellView.background = parentStateList
        // The padding of 3.toPx on each side keeps the card inset inside the shell, so the shell's
        // rings show around it.
        shellView.setPadding(3.toPx, 3.toPx, 3.toPx, 3.toPx)

        // Card view foreground: the inner solid yellow frame liner
        val yellowStroke = 1.8f.toPx.toInt().coerceAtLeast(2)
        // The stroke width is 1.8f.toPx truncated and then raised to at least 2. For example, 1.8
        // truncates to 1 and becomes 2, so the frame never collapses to a hairline.
        val yellowForegroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 10f.toPx
            setStroke(yellowStroke, yellowBorderColor)
            setColor(Color.TRANSPARENT)
        }

        // Create custom primary border Drawable if personalized setting is active
        val primaryBorderDrawable = customBorderColor?.let { primaryColor ->
            val primaryStrokeWidth = if (design == "clean_flat") 2.toPx else 2.5f.toPx.toInt().coerceAtLeast(2)
            // Clean_flat uses a 2.toPx stroke; other designs use 2.5f.toPx truncated, with a
            // minimum of 2. The whole drawable is null when the border setting is none.
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 10f.toPx
                setStroke(primaryStrokeWidth, primaryColor)
                setColor(Color.TRANSPARENT)
            }
        }

        // Build dynamic State List Foreground Drawable for the Card View
        val stateList = StateListDrawable().apply {
            // The yellow frame takes precedence over the custom border whenever the card is
            // focused or selected. The border is only the fallback for the idle state, and it is
            // added only when a border color is set.
            addState(intArrayOf(android.R.attr.state_focused), yellowForegroundDrawable)
            addState(intArrayOf(android.R.attr.state_selected), yellowForegroundDrawable)
            primaryBorderDrawable?.let {
                addState(intArrayOf(), it)
            }
        }
        cardView.foreground = stateList
    }

    /**
     * Returns immediately for "none". Any running animation is cancelled first so that repeated
     * clicks start from the current scale. Cancelling also stops the earlier animation's
     * withEndAction from running.
     */
    fun animateCardClick(view: View) {
        val context = view.context
        val anim = getCardAnimation(context)
        if (anim.equals("none", ignoreCase = true)) return

        view.animate().cancel()
        // The press runs in two stages chained through withEndAction: it shrinks to 0.90 in 80 ms,
        // then returns in 200 ms with overshoot tension 3.0, so it briefly passes 1.0.
        if (anim == "bounce_click") {
            view.animate()
                .scaleX(0.90f)
                .scaleY(0.90f)
                .setDuration(80)
                .withEndAction {
                    view.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(200)
                        .setInterpolator(OvershootInterpolator(3.0f))
                        .start()
                }
                .start()
        } else if (anim == "smooth_zoom") {
            // Grows to 1.06 in 100 ms, then returns in 160 ms without setting an interpolator.
            view.animate()
                .scaleX(1.06f)
                .scaleY(1.06f)
                .setDuration(100)
                .withEndAction {
                    view.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(160)
                        .start()
                }
                .start()
        } else {
            // scale_pop
            view.animate()
                .scaleX(1.10f)
                .scaleY(1.10f)
                .setDuration(110)
                .withEndAction {
                    // The else branch also catches values such as "fade_slide". It grows to 1.10
                    // in 110 ms and settles back in 220 ms with tension 4.0, a stronger overshoot
                    // than bounce_click.
                    view.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(220)
                        .setInterpolator(OvershootInterpolator(4.0f))
                        .start()
                }
                .start()
        }
    }

    /**
     * Each animated branch sets its start values before animating toward the resting state.
     */
    fun animateCardEntry(view: View, position: Int) {
        val context = view.context
        val anim = getCardAnimation(context)
        if (anim == "fade_slide") {
            // Starts fully transparent and 40f.toPx lower, then rises and fades in over 280 ms
            // while decelerating.
            view.alpha = 0f
            view.translationY = 40f.toPx
            view.animate().cancel()
            view.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(280)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else if (anim == "smooth_zoom") {
            // Starts at 0.88 scale and 0.4 alpha and grows to full size and opacity in 240 ms.
            view.scaleX = 0.88f
            view.scaleY = 0.88f
            view.alpha = 0.4f
            view.animate().cancel()
            view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setDuration(240)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else {
            // none or scale_pop
            view.alpha = 1f
            // Every other setting snaps alpha, translation and scale back to rest, so a view left
            // mid-animation by an earlier call is shown normally.
            view.translationY = 0f
            view.scaleX = 1f
            view.scaleY = 1f
        }
    }
}
