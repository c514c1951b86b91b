package com.elvarex.cloudstream3.ui.components

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The nav bar's pill: where it is (a fractional tab index), how far it is lifted into glass
 * ([material], 0 flat to 1 grown) and how much glass sheen shows ([glassPresence]). All three are
 * Animatable values, so reading them in composition, layout or drawing follows the animation.
 *
 * The suspend [animateTo] runs in the caller's coroutine; the gesture calls (lift, drag, release)
 * are plain functions that launch on [scope], since the pointer scope they are called from may
 * not suspend on anything else.
 */
class GlassPillMotion(private val scope: CoroutineScope, initialIndex: Int) {
    /** Distance between two tab centres in dp; it sets how long a glide takes. */
    var stepDp: Float = 0f

    private val positionAnim = Animatable(initialIndex.toFloat())
    private val materialAnim = Animatable(0f)
    private val glassAnim = Animatable(0f)

    val position: Float get() = positionAnim.value
    val material: Float get() = materialAnim.value
    val glassPresence: Float get() = glassAnim.value

    /** At rest: no lift and no glass, so the bar draws the flat pill. */
    fun isFlat(): Boolean = materialAnim.value <= 0f && glassAnim.value <= 0f

    /** Between the resting tab size and the grown size, by [material]. */
    fun liveSize(tabSize: Size, growSize: Size): Size {
        val m = materialAnim.value.coerceIn(0f, 1f)
        return Size(lerp(tabSize.width, growSize.width, m), lerp(tabSize.height, growSize.height, m))
    }

    /** About 1.4 dp per ms across the distance, kept between 180 and 420 ms. */
    private fun glideMillis(target: Float): Int =
        (abs(target - positionAnim.value) * stepDp / 1.4f).roundToInt().coerceIn(180, 420)

    /** Glides to tab [index] as glass, then settles flat there. */
    suspend fun animateTo(index: Int) {
        val target = index.toFloat()
        if (positionAnim.value == target && isFlat()) return
        coroutineScope {
            if (positionAnim.value != target) {
                launch { materialAnim.animateTo(1f, tween(120)) }
                launch { glassAnim.animateTo(1f, tween(120)) }
                positionAnim.animateTo(target, tween(glideMillis(target), easing = FastOutSlowInEasing))
            }
            launch { materialAnim.animateTo(0f, spring(dampingRatio = 0.8f, stiffness = 500f)) }
            glassAnim.animateTo(0f, tween(160))
        }
    }

    /** Jumps flat to tab [index], with no glide. */
    suspend fun snapTo(index: Int) {
        positionAnim.snapTo(index.toFloat())
        materialAnim.snapTo(0f)
        glassAnim.snapTo(0f)
    }

    /** A finger went down: the pill lifts part way. */
    fun pulseLift() {
        scope.launch { materialAnim.animateTo(0.6f, tween(90)) }
        scope.launch { glassAnim.animateTo(1f, tween(90)) }
    }

    /** The finger moved past the tap slop: full lift for the drag. */
    fun startDrag() {
        scope.launch { materialAnim.animateTo(1f, tween(100)) }
        scope.launch { glassAnim.animateTo(1f, tween(100)) }
    }

    /** Follows the finger at fractional tab [pos]. */
    fun dragTo(pos: Float) {
        scope.launch { positionAnim.snapTo(pos) }
    }

    /** The drag ended over tab [index]: the pill snaps home and drops flat. */
    fun release(index: Int) {
        scope.launch {
            positionAnim.animateTo(index.toFloat(), spring(dampingRatio = 0.75f, stiffness = 420f))
        }
        releaseLiftOnly()
    }

    /** A tap ended: the lift drops without moving the pill. */
    fun releaseLiftOnly() {
        scope.launch { materialAnim.animateTo(0f, spring(dampingRatio = 0.8f, stiffness = 500f)) }
        scope.launch { glassAnim.animateTo(0f, tween(160)) }
    }
}

/** One tap or drag on the tab row, handled by [GlossyBubbleTapHandler]. */
internal suspend fun AwaitPointerEventScope.handleTabGestures(
    tabs: List<GlossyNavTab>,
    pill: GlassPillMotion,
    view: View,
    currentTabStepPx: State<Float>,
    currentRowWidth: State<Int>,
    currentIsRtl: State<Boolean>,
    currentSelectedIndex: State<Int>,
    currentOnTabSelected: State<(Int) -> Unit>,
    currentOnActiveTabTap: State<(Int) -> Unit>,
    lastHapticTab: MutableIntState,
) = with(
    GlossyBubbleTapHandler(
        tabs, pill, view, currentTabStepPx, currentRowWidth, currentIsRtl,
        currentSelectedIndex, currentOnTabSelected, currentOnActiveTabTap, lastHapticTab,
    )
) { invoke() }
