/*
 * Renders the provider chip at an index, deciding its selected state and icon from shared state.
 */
package com.elvarex.cloudstream3.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.elvarex.cloudstream3.MainAPI

class ProviderChipItem(
    private val providers: List<MainAPI>,
    private val onPick: (String) -> Unit,
    private val currentProviderName: MutableState<String?>,
    private val pluginIconsByKey: MutableState<Map<String, String>>
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val def = providers[index]
        // Comparison ignores case, and a null current name never matches.
        val sel = def.name.equals(currentProviderName.value, ignoreCase = true)
        // Tries the lowercased source plugin name first, then the lowercased provider name.
        val icon = pluginIconsByKey.value[
            def.sourcePlugin?.lowercase()
        ] ?: pluginIconsByKey.value[def.name.lowercase()]

        // Remembered so the chip keeps the same click lambda until onPick or def changes.
        val onClick = remember(onPick, def) { { onPick(def.name) } }
        ProviderChipCard(
            def,
            icon,
            sel,
            onClick
        )
    }
}
