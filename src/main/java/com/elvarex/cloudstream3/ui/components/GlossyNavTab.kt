/*
 * Holds one tab's id, label and selected and unselected icons.
 */
package com.elvarex.cloudstream3.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

data class GlossyNavTab(
    val id: Int,
    val label: String,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector
)
