/*
 * Renders one pill-shaped tab of the MultiMedia tab row, called once per lazy list index. The
 * class owns no state: it holds the tab list, the colours, and the caller's MutableStates for the
 * selected tab and the search (query, active query, results, error). Each tab compares itself with
 * selectedTab to choose its look. It passes those same shared states on to its key and click
 * listeners. A per-slot focus flag drives the border width and colour.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvarex.cloudstream3.SearchResponse

/**
 * Every MutableState here belongs to the caller, so every tab reads and hands on the same
 * instances. That is why all tabs agree on which one is selected.
 */
internal class MultiMediaTabItemContent(
    private val items: List<MultiMediaTab>,
    private val surfaceColor: Color,
    private val selectedTab: MutableState<MultiMediaTab>,
    private val searchQuery: MutableState<String>,
    private val activeSearchQuery: MutableState<String>,
    private val searchResults: MutableState<List<SearchResponse>>,
    private val searchError: MutableState<String?>,
    private val onBg: Color
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
                // i must be a valid index into items, or items[i] throws
                // IndexOutOfBoundsException.
                val tab = items[i]
                // Selection is decided by equality with the current selectedTab value.
                val isSel = tab == selectedTab.value
                // Focus state is kept per item slot and is set only by TabFocusListener.
                val focused = remember { mutableStateOf(false) }

                // The same 22dp shape is used for both clip and border, so the outline follows the
                // filled pill exactly.
                val shape = RoundedCornerShape(22.dp)
                val bg = if (isSel) {
                    // The selected tab gets an orange gradient running left to right from
                    // AccentOrange to AccentOrangeLight.
                    Brush.horizontalGradient(listOf(AccentOrange, AccentOrangeLight))
                } else {
                    // Two equal stops give a flat fill at 85% alpha. Both states still draw
                    // through a horizontal gradient brush.
                    Brush.horizontalGradient(listOf(surfaceColor.copy(alpha = 0.85f), surfaceColor.copy(alpha = 0.85f)))
                }
                // Focus wins over selection, so a focused selected tab shows TvFocusYellow, not
                // AccentOrangeLight.
                val border = when {
                    focused.value -> TvFocusYellow
                    isSel -> AccentOrangeLight
                    else -> Color.White.copy(alpha = 0.14f)
                }

                // Clip precedes background so the gradient keeps the pill shape. The border goes
                // from 1dp to 2dp on focus. onFocusChanged sits before clickable to observe its
                // focus target. Padding comes last, so the label sits 18dp by 9dp inside the
                // outline.
                Box(
                    modifier = Modifier
                        .clip(shape)
                        .background(bg)
                        .border(
                            width = if (focused.value) 2.dp else 1.dp,
                            color = border,
                            shape = shape
                        )
                        .onFocusChanged(remember { TabFocusListener(focused) })
                        .onPreviewKeyEvent(
                            remember(tab.ordinal) {
                                // Both this key listener and the click listener below are
                                // remembered per tab.ordinal. They are rebuilt only when the slot
                                // shows a different tab. The states they capture are the same
                                // instances on every recomposition, so a kept listener still sees
                                // current values.
                                TabPreviewKeyListener(
                                    tab = tab,
                                    selectedTab = selectedTab,
                                    searchQuery = searchQuery,
                                    activeSearchQuery = activeSearchQuery,
                                    searchResults = searchResults,
                                    searchError = searchError
                                )
                            }
                        )
                        .clickable(onClick = remember(tab.ordinal) { TabClickListener(tab, selectedTab, searchQuery, activeSearchQuery, searchResults, searchError) })
                        .padding(horizontal = 18.dp, vertical = 9.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Selected tabs show white bold text, and others show medium weight text in
                    // onBg at 85% alpha.
                    Text(
                        tab.label,
                        color = if (isSel) Color.White else onBg.copy(alpha = 0.85f),
                        fontSize = 14.sp,
                        fontWeight = if (isSel) FontWeight.Bold else FontWeight.Medium
                    )
                }
    }
}
