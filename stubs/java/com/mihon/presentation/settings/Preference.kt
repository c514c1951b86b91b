// Stand-in for the settings-screen library's Preference model (outside code that no registry
// serves): groups of list and switch items. An item's value is a Compose State the caller owns
// and writes in onValueChange, so the page shows each change at once.
package com.mihon.presentation.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.painter.Painter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

sealed class Preference {
    abstract val title: String

    sealed class PreferenceItem : Preference() {
        /** [values] maps each stored key to its shown title; [trailingContent] gets a key. */
        class ListPreference(
            override val title: String,
            val value: State<String>,
            val values: ImmutableMap<String, String>,
            val onValueChange: (String) -> Boolean,
            val icon: Painter? = null,
            val trailingContent: (@Composable (String) -> Unit)? = null,
        ) : PreferenceItem()

        /** [summaryOn] is shown while the switch is on. */
        class SwitchPreference(
            override val title: String,
            val summaryOn: String? = null,
            val value: State<Boolean>,
            val onValueChange: (Boolean) -> Boolean,
            val icon: Painter? = null,
        ) : PreferenceItem()
    }

    class PreferenceGroup(
        override val title: String,
        val preferenceItems: ImmutableList<PreferenceItem>,
    ) : Preference()
}
