/*
 * Turns one press on the tab row into either a tap on a tab or a horizontal drag of the glass
 * pill. The handler maps the first touch to a tab index from the row width and per-tab step. It
 * then follows that same pointer until it lifts, moving the pill by a fractional index while
 * dragging. On release it rounds to a tab and hands the result to the selection or active-tab
 * callback. All geometry and callbacks are read from State at each gesture, and lastHapticTab is
 * kept between gestures.
 */
package com.elvarex.cloudstream3.ui.components

import android.view.View
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Owns the tap + drag gesture for the liquid pill.
 *
 * Geometry and callbacks are read from State at event time.
 */
internal class GlossyBubbleTapHandler(
    private val tabs: List<GlossyNavTab>,
    private val pill: GlassPillMotion,
    private val view: View,
    private val currentTabStepPx: State<Float>,
    private val currentRowWidth: State<Int>,
    private val currentIsRtl: State<Boolean>,
    private val currentSelectedIndex: State<Int>,
    private val currentOnTabSelected: State<(Int) -> Unit>,
    private val currentOnActiveTabTap: State<(Int) -> Unit>,
    private val lastHapticTab: MutableIntState,
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        val down = awaitFirstDown(requireUnconsumed = false)
        val tabStepPx = currentTabStepPx.value
        val rowWidth = currentRowWidth.value
        // Stops before any pill call while the row is unmeasured; a zero step would also break the
        // index division below.
        if (tabStepPx <= 0f || rowWidth <= 0) return

        // Mirrors x for right-to-left layouts so index 0 is always at the reading-start edge; with
        // width 400, a touch at 350 becomes 50.
        fun PointerInputChange.xOf(): Float =
            if (currentIsRtl.value) rowWidth - position.x else position.x

        val downX = down.xOf()
        // With a step of 100 and downX 250 this gives tab 2; the clamp keeps a touch past the last
        // slot on the last index.
        val downTab = (downX / tabStepPx).toInt().coerceIn(0, tabs.lastIndex)
        pill.pulseLift()
        var dragStarted = false
        var targetPill = downTab.toFloat()
        var completed = false
        try {
            while (true) {
                val event = awaitPointerEvent()
                // Only the pointer that began the gesture is followed; its lift or absence ends
                // the loop.
                val tracked = event.changes.firstOrNull { it.id == down.id }
                if (tracked == null || !tracked.pressed) break

                val dx = tracked.xOf() - downX
                // Movement of up to 6 px either way still counts as a tap.
                if (!dragStarted && abs(dx) > 6f) {
                    dragStarted = true
                    pill.startDrag()
                    performTickHaptic(view)
                }
                if (dragStarted) {
                    // Once dragging, the change is consumed so other handlers don't also act on
                    // it.
                    tracked.consume()
                    targetPill =
                        (downTab.toFloat() + dx / tabStepPx).coerceIn(0f, (tabs.size - 1).toFloat())
                    pill.dragTo(targetPill)
                    val nearest = targetPill.roundToInt().coerceIn(0, tabs.lastIndex)
                    // Ticks only when the rounded tab changes, so a drag across three tabs ticks
                    // about three times rather than on every event.
                    if (nearest != lastHapticTab.intValue) {
                        performTickHaptic(view)
                        lastHapticTab.intValue = nearest
                    }
                }
            }
            // Marks a normal release so the finally block doesn't settle the pill a second time.
            completed = true
            if (dragStarted) {
                val finalTab = targetPill.roundToInt().coerceIn(0, tabs.lastIndex)
                pill.release(finalTab)
                if (finalTab != currentSelectedIndex.value)
                    currentOnTabSelected.value.invoke(finalTab)
            } else {
                pill.releaseLiftOnly()
                performSelectHaptic(view)
                // Tapping the tab that is already selected goes to the active-tab callback instead
                // of reselecting it.
                if (downTab == currentSelectedIndex.value)
                    currentOnActiveTabTap.value.invoke(downTab)
                else currentOnTabSelected.value.invoke(downTab)
            }
        } finally {
            // Gesture interrupted before release: settle the pill instead of leaving it lifted
            if (!completed) {
                // Runs when the gesture is cancelled or throws mid-press; it settles like a
                // release but skips the select haptic and the active-tab callback.
                if (dragStarted) {
                    val finalTab = targetPill.roundToInt().coerceIn(0, tabs.lastIndex)
                    pill.release(finalTab)
                    if (finalTab != currentSelectedIndex.value)
                        currentOnTabSelected.value.invoke(finalTab)
                } else {
                    pill.releaseLiftOnly()
                }
            }
        }
    }
}
