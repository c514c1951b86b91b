/*
 * Builds the Interface settings page as a searchable settings screen. Fixed key-to-label maps
 * define the choices each option offers, and getPreferences turns them into two preference groups
 * bound to the stored interface preferences that rememberAppSettings supplies. Each item's
 * callback writes the picked value to its preference, calls InterfaceThemeHelper.onSettingChanged
 * and returns true. The three colour options also get a small circular swatch, drawn by RoundColor
 * from the colour that colorKeyToColor derives from a key. Both getters are composable, so titles,
 * strings and icons are resolved from resources during composition.
 */
package com.elvarex.cloudstream3.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.utils.InterfaceThemeHelper
import com.elvarex.cloudstream4.rememberAppSettings
import com.mihon.presentation.settings.Preference
import com.mihon.presentation.settings.Preference.PreferenceGroup
import com.mihon.presentation.settings.Preference.PreferenceItem.ListPreference
import com.mihon.presentation.settings.Preference.PreferenceItem.SwitchPreference
import com.mihon.presentation.settings.SearchableSettings
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentMap

/**
 * A singleton holding only read-only maps, so the same choice lists are shared by every call to
 * getPreferences.
 */
object SettingsInterfaceScreen : SearchableSettings {

    /**
     * Keys are the strings written to the preference and values are the labels shown to the user.
     * Both card glow and card border use this list, so a stored value may be the word "theme" or
     * "none" as well as a "#RRGGBB" string.
     */
    private val colorEntries = mapOf(
        "theme" to "Theme Accent (Dynamic)",
        "#E50914" to "Crimson Red",
        "#00D2FF" to "Cyber Blue",
        "#A855F7" to "Neon Purple",
        "#10B981" to "Emerald Green",
        "#F59E0B" to "Amber Gold",
        "#EC4899" to "Hot Pink",
        "#06B6D4" to "Cyan Aqua",
        "#FF6D00" to "Blaze Orange",
        "#FFFFFF" to "Pure White",
        "none" to "None (Disabled)"
    ).toPersistentMap()

    /**
     * Same entries as colorEntries except "none", so the navigation colour cannot be switched off
     * from this screen. Any entry added to one colour list has to be added to the other by hand if
     * both should offer it.
     */
    private val navColorEntries = mapOf(
        "theme" to "Theme Accent (Dynamic)",
        "#E50914" to "Crimson Red",
        "#00D2FF" to "Cyber Blue",
        "#A855F7" to "Neon Purple",
        "#10B981" to "Emerald Green",
        "#F59E0B" to "Amber Gold",
        "#EC4899" to "Hot Pink",
        "#06B6D4" to "Cyan Aqua",
        "#FF6D00" to "Blaze Orange",
        "#FFFFFF" to "Pure White"
    ).toPersistentMap()

    /**
     * Stored in cardAnimation. "none" is the static choice, the same key the colour lists use for
     * disabled, but each list writes to its own preference.
     */
    private val cardAnimationEntries = mapOf(
        "scale_pop" to "Scale & Pop (Interactive bounce)",
        "fade_slide" to "Fade & Slide Up (Smooth entry)",
        "smooth_zoom" to "Smooth Zoom In",
        "bounce_click" to "Gentle Touch Bounce",
        "none" to "None (Static)"
    ).toPersistentMap()

    /**
     * Stored in cardDesign. The key "3d_elevated" also appears in navStyleEntries, but the two are
     * written to different preferences, so sharing the string does not link them.
     */
    private val cardDesignEntries = mapOf(
        "glassy_glow" to "Glassy Glow (Radiant border + neon backdrop)",
        "3d_elevated" to "3D Elevated (Floating with shadow depth)",
        "clean_flat" to "Clean Flat (Minimal sleek border)",
        "borderless" to "Borderless Modern (Edge-to-edge poster)"
    ).toPersistentMap()

    /**
     * Stored in cardLoadingAnimation. Unlike the card animation list there is no "none" entry, so
     * this screen offers no way to turn the loading effect off.
     */
    private val cardLoadingEntries = mapOf(
        "shimmer_wave" to "Shimmer Wave (Glossy reflection sweep)",
        "pulse_glow" to "Pulse Glow (Breathing neon glow)",
        "fade_in" to "Smooth Fade In"
    ).toPersistentMap()

    /**
     * Stored in navStyle; the four keys name the bar layouts offered to the user.
     */
    private val navStyleEntries = mapOf(
        "glassy_floating" to "Glassy Floating Pill (iOS blur style)",
        "normal_classic" to "Classic Docked (Full width edge-to-edge)",
        "3d_elevated" to "3D Elevated Floating (High depth shadow)",
        "minimal_pill" to "Minimal Compact Pill (Sleek low profile)"
    ).toPersistentMap()

    /**
     * Stored in tabSwitchAnimation; the "none" key is labelled as the instant switch with no
     * transition.
     */
    private val tabAnimationEntries = mapOf(
        "ios_slide" to "iOS Directional Slide",
        "fade_scale" to "Fade & Scale Transition",
        "zoom_pop" to "Zoom In & Pop",
        "none" to "Instant (No Transition)"
    ).toPersistentMap()

    /**
     * Stored in navIcons; three icon styles and no off choice.
     */
    private val navIconEntries = mapOf(
        "modern_rounded" to "Modern Rounded (Filled & Curved)",
        "minimal_outline" to "Minimalist Outline",
        "neon_glow" to "Neon Cyber Style"
    ).toPersistentMap()

    /**
     * Resolved with stringResource, so it can only run inside composition and follows the current
     * locale.
     */
    @Composable
    override fun getTitleRes(): String {
        return stringResource(R.string.category_interface)
    }

    /**
     * Draws a 20dp circle filled with the given colour and outlined in the theme's onBackground
     * colour. Because border comes before background in the chain, the fill is drawn first and the
     * ring on top, so a transparent colour (the "none" key) still shows as an empty ring.
     */
    @Composable
    fun RoundColor(color: Color) {
        // Padding is applied before size, so the 15dp gap sits outside the circle and the whole
        // swatch takes 35dp of width with a 20dp circle.
        Box(
            modifier = Modifier
                .padding(start = 15.dp)
                .size(20.dp)
                .border(
                    1.5.dp,
                    MaterialTheme.colorScheme.onBackground,
                    CircleShape
                )
                .background(
                    color,
                    CircleShape
                )
        )
    }

    // Swatch color shown next to a color entry key
    private fun colorKeyToColor(key: String): Color {
        // Each hex key becomes a Color whose ARGB value is full alpha followed by the same six
        // digits, for example "#A855F7" gives 0xFFA855F7. "theme" gets the same swatch as
        // "#E50914", "none" gives a transparent fill, and any key not listed falls back to gray. A
        // colour added to a list needs a matching branch here, or its swatch shows gray.
        return when (key) {
            "theme" -> Color(0xFFE50914)
            "none" -> Color.Transparent
            "#E50914" -> Color(0xFFE50914)
            "#00D2FF" -> Color(0xFF00D2FF)
            "#A855F7" -> Color(0xFFA855F7)
            "#10B981" -> Color(0xFF10B981)
            "#F59E0B" -> Color(0xFFF59E0B)
            "#EC4899" -> Color(0xFFEC4899)
            "#06B6D4" -> Color(0xFF06B6D4)
            "#FF6D00" -> Color(0xFFFF6D00)
            "#FFFFFF" -> Color(0xFFFFFFFF)
            else -> Color.Gray
        }
    }

    /**
     * Rebuilds the whole list on each composition: first the card ("contents") group, then the
     * navigation group with four switches followed by four lists.
     */
    @Composable
    override fun getPreferences(): List<Preference> {
        // Every item below binds its value to a field of this object and writes back through that
        // same field's set, so the option shown and the option saved stay in step.
        val interfacePreferences = rememberAppSettings().interfacePreferences
        
        // Each onValueChange runs three steps in the same order: pass the new value to set, call
        // InterfaceThemeHelper.onSettingChanged, then return true. The helper is called only after
        // set, so new items should keep that order. For the three colour lists, trailingContent
        // turns the key it receives into a swatch through colorKeyToColor and RoundColor.
        return persistentListOf(
            PreferenceGroup(
                title = stringResource(R.string.interface_contents),
                preferenceItems = persistentListOf(
                    ListPreference(
                        title = stringResource(R.string.interface_card_glow_color),
                        value = interfacePreferences.cardGlowColor,
                        values = colorEntries,
                        onValueChange = {
                            interfacePreferences.cardGlowColor.set(it)
                            InterfaceThemeHelper.onSettingChanged()
                            true
                        },
                        icon = painterResource(R.drawable.palette_24px),
                        trailingContent = { key -> RoundColor(colorKeyToColor(key)) }
                    ),
                    ListPreference(
                        title = stringResource(R.string.interface_card_border_color),
                        value = interfacePreferences.cardBorderColor,
                        values = colorEntries,
                        onValueChange = {
                            interfacePreferences.cardBorderColor.set(it)
                            InterfaceThemeHelper.onSettingChanged()
                            true
                        },
                        icon = painterResource(R.drawable.palette_24px),
                        trailingContent = { key -> RoundColor(colorKeyToColor(key)) }
                    ),
                    ListPreference(
                        title = stringResource(R.string.interface_card_animation),
                        value = interfacePreferences.cardAnimation,
                        values = cardAnimationEntries,
                        onValueChange = {
                            interfacePreferences.cardAnimation.set(it)
                            InterfaceThemeHelper.onSettingChanged()
                            true
                        },
                        icon = painterResource(R.drawable.play_arrow_24px)
                    ),
                    ListPreference(
                        title = stringResource(R.string.interface_card_design),
                        value = interfacePreferences.cardDesign,
                        values = cardDesignEntries,
                        onValueChange = {
                            interfacePreferences.cardDesign.set(it)
                            InterfaceThemeHelper.onSettingChanged()
                            true
                        },
                        icon = painterResource(R.drawable.format_paint_24px)
                    ),
                    ListPreference(
                        title = stringResource(R.string.interface_card_loading_anim),
                        value = interfacePreferences.cardLoadingAnimation,
                        values = cardLoadingEntries,
                        onValueChange = {
                            interfacePreferences.cardLoadingAnimation.set(it)
                            InterfaceThemeHelper.onSettingChanged()
                            true
                        },
                        icon = painterResource(R.drawable.autorenew_24px)
                    )
                )
            ),
            PreferenceGroup(
                title = stringResource(R.string.interface_navigation),
                preferenceItems = persistentListOf(
                    SwitchPreference(
                        title = "Glossy Glass Bar",
                        summaryOn = "Enable translucent liquid glass navigation bar",
                        value = interfacePreferences.navGlossy,
                        onValueChange = {
                            interfacePreferences.navGlossy.set(it)
                            InterfaceThemeHelper.onSettingChanged()
                            true
                        },
                        icon = painterResource(R.drawable.format_paint_24px)
                    ),
                    SwitchPreference(
                        title = "Collapse on Scroll",
                        summaryOn = "Shrink to Home & Search buttons when scrolling down",
                        value = interfacePreferences.navCollapseScroll,
                        onValueChange = {
                            interfacePreferences.navCollapseScroll.set(it)
                            InterfaceThemeHelper.onSettingChanged()
                            true
                        },
                        icon = painterResource(R.drawable.play_arrow_24px)
                    ),
                    SwitchPreference(
                        title = "Bubble Pop Animation",
                        summaryOn = "Enable spring bobble lift & stretch physics when switching tabs",
                        value = interfacePreferences.navBubbleAnim,
                        onValueChange = {
                            interfacePreferences.navBubbleAnim.set(it)
                            InterfaceThemeHelper.onSettingChanged()
                            true
                        },
                        icon = painterResource(R.drawable.play_arrow_24px)
                    ),
                    SwitchPreference(
                        title = "Show Tab Labels",
                        summaryOn = "Show text labels under navigation icons",
                        value = interfacePreferences.navShowLabels,
                        onValueChange = {
                            interfacePreferences.navShowLabels.set(it)
                            InterfaceThemeHelper.onSettingChanged()
                            true
                        },
                        icon = painterResource(R.drawable.build_24px)
                    ),
                    ListPreference(
                        title = stringResource(R.string.interface_nav_style),
                        value = interfacePreferences.navStyle,
                        values = navStyleEntries,
                        onValueChange = {
                            interfacePreferences.navStyle.set(it)
                            InterfaceThemeHelper.onSettingChanged()
                            true
                        },
                        icon = painterResource(R.drawable.format_paint_24px)
                    ),
                    ListPreference(
                        title = stringResource(R.string.interface_tab_animation),
                        value = interfacePreferences.tabSwitchAnimation,
                        values = tabAnimationEntries,
                        onValueChange = {
                            interfacePreferences.tabSwitchAnimation.set(it)
                            InterfaceThemeHelper.onSettingChanged()
                            true
                        },
                        icon = painterResource(R.drawable.play_arrow_24px)
                    ),
                    ListPreference(
                        title = stringResource(R.string.interface_nav_icons),
                        value = interfacePreferences.navIcons,
                        values = navIconEntries,
                        onValueChange = {
                            interfacePreferences.navIcons.set(it)
                            InterfaceThemeHelper.onSettingChanged()
                            true
                        },
                        icon = painterResource(R.drawable.build_24px)
                    ),
                    ListPreference(
                        title = stringResource(R.string.interface_nav_color),
                        value = interfacePreferences.navColor,
                        values = navColorEntries,
                        onValueChange = {
                            interfacePreferences.navColor.set(it)
                            InterfaceThemeHelper.onSettingChanged()
                            true
                        },
                        icon = painterResource(R.drawable.palette_24px),
                        trailingContent = { key -> RoundColor(colorKeyToColor(key)) }
                    )
                )
            )
        )
    }
}
