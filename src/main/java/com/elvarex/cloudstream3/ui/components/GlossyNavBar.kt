/*
 * Draws a bottom navigation bar in Compose that morphs between two forms: a collapsed pair of
 * circular buttons for the first two tabs, and an expanded capsule holding every tab with a
 * highlight pill behind the selected one. GlossyNavBar pads for window insets and uses
 * AnimatedContent on isInline to cross-fade and scale between the forms. In the expanded form, the
 * Row's measured size gives each tab's width and centre-to-centre step. These feed GlassPillMotion
 * and the pillPlacement modifier, which place either a flat resting pill or a live glass pill, and
 * touches on the Row go to handleTabGestures through state holders that keep current values.
 * Colours and brushes are getters that read GlossyNavState during composition, and the two haptic
 * helpers swallow any exception thrown by the view.
 */
package com.elvarex.cloudstream3.ui.components

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Glossy "frosted glass" bottom navigation bar.
 */

// ── Constants ────────────────────────────────────────────────────────────────────────────────────

/** Extra height above resting pill bounds. */
private val PILL_GROW_HEIGHT = 14.dp
/**
 * Side margin between the bar and the screen edges, applied on both sides by GlossyNavBar.
 */
private val NAV_BAR_GUTTER = 10.dp
/**
 * Extra bottom gap added after the navigation-bar inset, so the bar sits above the system area
 * rather than on it.
 */
private val NAV_BAR_LIFT = 10.dp
/**
 * Padding inside the bar frame; the Row, the resting pill and the glass overlay all sit inside
 * this inset, so pill coordinates share the Row's origin.
 */
private val PILL_INSET = 4.dp
/**
 * Vertical padding of each tab column; with the icon and the optional label it sets the Row height
 * that both pill sizes are derived from.
 */
private val TAB_VERTICAL_PADDING = 7.dp
private val TAB_ICON_SIZE = 22.dp

// ── Colors ───────────────────────────────────────────────────────────────────────────────────────

/** The nav colour setting; read while composing, so a new choice redraws the bar. */
private val Accent: Color get() = GlossyNavState.accentColor

// ── Brushes ──────────────────────────────────────────────────────────────────────────────────────

/** Frosted glass, or a plain opaque fill with the Glossy Glass Bar setting off. */
private val GlassBgBrush: Brush get() = if (GlossyNavState.isGlossyEnabled) Brush.verticalGradient(
    listOf(Color(0xE81C0E11), Color(0xF00F080A)),
) else SolidColor(Color(0xFF150B0D))

/**
 * A getter because it reads Accent, so a changed nav colour is picked up on the next composition;
 * the rim is brightest at the top edge.
 */
private val GlassBorderBrush: Brush get() = Brush.verticalGradient(
    listOf(
        Color.White.copy(alpha = 0.28f),
        Accent.copy(alpha = 0.36f),
        Color.White.copy(alpha = 0.10f),
    ),
)

// ── Pill placement ───────────────────────────────────────────────────────────────────────────────

/**
 * Measures the child at [size] (at least 1px each way) and places it centered on [center],
 * while the modifier itself keeps the incoming minimum constraints.
 */
private fun Modifier.pillPlacement(center: () -> Offset, size: () -> Size): Modifier =
    layout { measurable, constraints ->
        val s = size()
        // Before the Row is measured the size is zero, and this clamp turns it into a 1x1 child
        // instead of a zero-sized one.
        val w = s.width.roundToInt().coerceAtLeast(1)
        val h = s.height.roundToInt().coerceAtLeast(1)
        // The child is forced to exactly w by h, ignoring incoming constraints, so the pill's size
        // comes only from the size lambda.
        val placeable = measurable.measure(Constraints.fixed(w, h))
        // Reporting the incoming minimum size keeps this node as large as matchParentSize asks.
        // Because center() is read here during placement, a moving position only redoes placement,
        // not measurement.
        layout(constraints.minWidth, constraints.minHeight) {
            val c = center()
            // Top-left is the centre minus half the size; for example, centre (150, 30) with a
            // 100x40 child places it at (100, 10).
            placeable.place((c.x - w / 2f).roundToInt(), (c.y - h / 2f).roundToInt())
        }
    }

// ── Entry point ──────────────────────────────────────────────────────────────────────────────────

@Composable
fun GlossyNavBar(
    tabs: List<GlossyNavTab>,
    selectedIndex: Int,
    isInline: Boolean,
    onTabSelected: (Int) -> Unit,
    /** Called when the already selected tab is tapped again. */
    onActiveTabTap: (Int) -> Unit,
    onExpandRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // union takes the larger inset per side, so the bottom gets max(system nav inset, 12dp); with
    // no nav inset the bar still keeps 12dp plus NAV_BAR_LIFT from the screen bottom.
    val nav = WindowInsets.navigationBars.union(WindowInsets(bottom = 12.dp))
    // Padding runs insets first, then 20dp top room, then gutters, then lift; for example, a 48dp
    // nav inset leaves the bar 48 + 10 = 58dp above the screen bottom.
    Box(
        modifier
            .fillMaxWidth()
            .windowInsetsPadding(nav)
            .padding(top = 20.dp)
            .padding(horizontal = NAV_BAR_GUTTER)
            .padding(bottom = NAV_BAR_LIFT),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The incoming form fades in over 220ms and springs up from 90% scale, while the outgoing
        // one fades over 160ms and shrinks to 90%. Both are anchored bottom-centre, so the morph
        // grows from the bar's base.
        AnimatedContent(
            targetState = isInline,
            transitionSpec = {
                (fadeIn(tween(220)) + scaleIn(spring(dampingRatio = 0.78f, stiffness = 380f), 0.9f)) togetherWith
                    (fadeOut(tween(160)) + scaleOut(targetScale = 0.9f))
            },
            contentAlignment = Alignment.BottomCenter,
            label = "navBarCollapseMorph",
        ) { collapsed ->
            if (collapsed) {
                // tabs.first() throws on an empty list, so the collapsed form needs at least one
                // tab; with a single tab, second falls back to that same tab.
                val first = tabs.first()
                val second = if (tabs.size >= 2) tabs[1] else tabs.last()
                // Each circle first requests expansion, then either selects its fixed index or, if
                // that index is already selected, reports a re-tap through onActiveTabTap. Only
                // indices 0 and 1 are addressed here.
                CollapsedInlineNavBar(
                    first = first,
                    second = second,
                    selectedIndex = selectedIndex,
                    onFirstTabClick = {
                        onExpandRequest()
                        if (selectedIndex != 0) onTabSelected(0) else onActiveTabTap(0)
                    },
                    onSecondTabClick = {
                        onExpandRequest()
                        if (selectedIndex != 1) onTabSelected(1) else onActiveTabTap(1)
                    },
                )
            } else {
                // Callbacks are passed straight through; no expansion request is made from the
                // expanded form.
                ExpandedGlossyBubbleNavBar(
                    tabs = tabs,
                    selectedIndex = selectedIndex,
                    onTabSelected = onTabSelected,
                    onActiveTabTap = onActiveTabTap,
                )
            }
        }
    }
}

// ── Collapsed (inline nav) ───────────────────────────────────────────────────────────────────────

@Composable
private fun CollapsedInlineNavBar(
    first: GlossyNavTab,
    second: GlossyNavTab,
    selectedIndex: Int,
    onFirstTabClick: () -> Unit,
    onSecondTabClick: () -> Unit,
) {
    // The view is captured for haptics; each circle fires its tick before its click callback.
    val view = LocalView.current
    Row(Modifier.wrapContentWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The selected state picks the filled icon variant here and the accent background inside
        // InlineCircleButton.
        InlineCircleButton(
            icon = if (selectedIndex == 0) first.selectedIcon else first.unselectedIcon,
            // Accessibility only; no visible text label.
            contentDescription = first.label,
            isSelected = selectedIndex == 0,
            onClick = { performTickHaptic(view); onFirstTabClick() },
        )
        InlineCircleButton(
            icon = if (selectedIndex == 1) second.selectedIcon else second.unselectedIcon,
            contentDescription = second.label,
            isSelected = selectedIndex == 1,
            onClick = { performTickHaptic(view); onSecondTabClick() },
        )
    }
}

/**
 * A 54dp circular button. shadow comes before clip so the shadow draws outside the circle, and
 * indication = null removes the ripple while the remembered interaction source survives
 * recomposition.
 */
@Composable
private fun InlineCircleButton(
    icon: ImageVector,
    contentDescription: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // A selected circle swaps the glass fill for an accent-tinted gradient.
    val bg = if (isSelected) {
        // Accent at 42% alpha at the top, fading to a fixed colour below.
        Brush.verticalGradient(listOf(Accent.copy(alpha = 0.42f), Color(0xE81C0B0F)))
    } else {
        // An unselected circle uses the same glass-or-solid brush as the expanded bar, so it
        // follows the Glossy Glass Bar setting too.
        GlassBgBrush
    }
    Box(
        Modifier
            .size(54.dp)
            .shadow(14.dp, CircleShape, ambientColor = Accent.copy(alpha = 0.35f), spotColor = Color.Black)
            .clip(CircleShape)
            .background(bg, CircleShape)
            .border(0.9.dp, GlassBorderBrush, CircleShape)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Unselected icons are dimmed to 85% white; the selected icon is full white.
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            tint = if (isSelected) Color.White else Color.White.copy(alpha = 0.85f),
        )
    }
}

// ── Expanded tab bar ─────────────────────────────────────────────────────────────────────────────

/** Expanded tab bar with a sliding [GlassPillMotion] pill. */
@Composable
private fun ExpandedGlossyBubbleNavBar(
    tabs: List<GlossyNavTab>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    onActiveTabTap: (Int) -> Unit,
) {
    // RoundedCornerShape(50) means 50 percent corners, so the bar, both pills and the tab clips
    // all become full capsules for their own heights.
    val barShape = remember { RoundedCornerShape(50) }
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val isRtl = layoutDirection == LayoutDirection.Rtl
    val view = LocalView.current
    val scope = rememberCoroutineScope()

    // Created once, so its animation state outlives recompositions. The start index is clamped, so
    // selectedIndex 7 with 5 tabs starts at 4, and an empty tabs list makes coerceIn(0, -1) throw.
    val pillMotion = remember { GlassPillMotion(scope, selectedIndex.coerceIn(0, tabs.lastIndex)) }
    // These holders let the long-lived pointer coroutine read the latest selection and callbacks
    // without restarting, since pointerInput is keyed only on tabs.size.
    val selIdx = rememberUpdatedState(selectedIndex)
    val onSel = rememberUpdatedState(onTabSelected)
    val onTap = rememberUpdatedState(onActiveTabTap)
    // This starts at Zero, so until the first onSizeChanged the widths and step are 0, hasPill is
    // false, and no pill is drawn.
    var rowSize by remember { mutableStateOf(IntSize.Zero) }
    // This is shared with handleTabGestures and reset to the selection whenever the LaunchedEffect
    // below moves the pill.
    val lastHapticIndex = remember { mutableIntStateOf(selectedIndex) }

    // Adaptive spacing: compact when 6+ items.
    val tabCount = tabs.size
    // Six or more tabs halve the gap to 2dp, and the labels below shrink too.
    val gap = if (tabCount >= 6) 2.dp else 4.dp
    val gapPx = with(density) { gap.toPx() }
    val pillInsetPx = with(density) { PILL_INSET.toPx() }

    // The tab width subtracts the n-1 gaps and splits the rest. For example, W=1000px, gap 10px,
    // n=5 gives (1000-40)/5 = 192, and the step below is (1000+10)/5 = 202 = 192 + 10, which is
    // then handed to pillMotion in dp on every composition.
    val tabColW = if (rowSize.width > 0 && tabCount > 0) (rowSize.width - gapPx * (tabCount - 1)) / tabCount else 0f
    // Center-to-center distance: tab width plus the gap, exactly like [Arrangement.spacedBy].
    val stepPx = if (rowSize.width > 0 && tabCount > 0)
        (rowSize.width + gapPx) / tabCount else 0f
    // Tab step in dp for the pill motion.
    pillMotion.stepDp = stepPx / density.density
    // The Row height is the tallest tab column, and it becomes the resting pill's height.
    val rowH = rowSize.height.toFloat()

    // Latest values for the gesture handler.
    val stepPxState = rememberUpdatedState(stepPx)
    // Width and direction also go through state holders, so a resize or a RTL switch reaches the
    // running gesture loop.
    val rowWidthState = rememberUpdatedState(rowSize.width)
    val isRtlState = rememberUpdatedState(isRtl)

    // The resting pill covers exactly one tab column at the full Row height.
    val tabSize = Size(width = tabColW, height = rowH)
    // Grown pill: row height plus both insets plus the extra grow height, keeping the tab aspect ratio.
    val growHeight = rowH + pillInsetPx * 2f + with(density) { PILL_GROW_HEIGHT.toPx() }
    // Example: rowH 100px, inset 8px, grow 28px gives growHeight 100+16+28 = 144 and growWidth
    // 144*192/100 = 276.48. With rowH 0 both sizes fall back to tabSize.
    val growWidth = if (rowH > 0f) growHeight * tabColW / rowH else tabColW
    val growSize = if (rowH > 0f) Size(growWidth, growHeight) else tabSize

    // Pill center for a (fractional) tab position, shared by the resting pill and the live glass.
    // Mirrored for RTL; pillPlacement itself is layout-direction-free.
    val pillCenterFor: (Float) -> Offset = remember(stepPx, tabColW, density, isRtl, rowH) {
        { pos ->
            val cx0 = pos * stepPx + tabColW / 2f
            // In RTL the Row places tab 0 at the right, so the centre is reflected across the Row
            // width; for example, W=1000, pos 0, cx0 = 96 becomes 904.
            val cx = if (isRtl) rowSize.width - cx0 else cx0
            // The vertical centre is the Row middle raised by 4dp times material; at material 0
            // the pill sits exactly centred.
            Offset(cx, rowH / 2f - with(density) { 4.dp.toPx() } * pillMotion.material)
        }
    }

    // Restarts on each selectedIndex change; an out-of-range index is ignored, and the pill keeps
    // its last position.
    LaunchedEffect(selectedIndex) {
        if (selectedIndex in tabs.indices) {
            // With the bubble animation off the pill jumps to the tab instead of gliding there.
            if (GlossyNavState.bubbleAnimation) pillMotion.animateTo(selectedIndex) else pillMotion.snapTo(selectedIndex)
            // Recorded after the move call returns, so the gesture handler sees the settled
            // selection as the last one it gave feedback for.
            lastHapticIndex.intValue = selectedIndex
        }
    }
    // Both pills need a valid selection and a measured Row; otherwise neither is drawn.
    val hasPill = selectedIndex in tabs.indices && tabColW > 0f

    // The glass overlay is a sibling of the clipped frame, drawn after it and outside its clip, so
    // a grown pill can reach beyond the bar's rounded outline.
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Bar frame: glass background, insets, resting pill and the tab row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(18.dp, barShape, ambientColor = Accent.copy(alpha = 0.25f), spotColor = Color.Black.copy(alpha = 0.80f))
                .clip(barShape)
                .background(GlassBgBrush, barShape)
                .border(0.9.dp, GlassBorderBrush, barShape)
                .padding(PILL_INSET),
            contentAlignment = Alignment.TopStart,
        ) {
            // Resting pill; while a glass glide is live, the glass is drawn instead.
            if (hasPill && pillMotion.isFlat()) {
                // Drawn before the Row, so the icons paint over it; matchParentSize gives
                // pillPlacement the frame's content area as its own size.
                Box(
                    Modifier
                        .matchParentSize()
                        .pillPlacement({ pillCenterFor(pillMotion.position) }, { tabSize })
                        .background(
                            Brush.verticalGradient(
                                listOf(Accent.copy(alpha = 0.34f), Accent.copy(alpha = 0.22f)),
                            ),
                            barShape,
                        )
                        .border(
                            0.75.dp,
                            Brush.verticalGradient(
                                listOf(Color.White.copy(alpha = 0.32f), Accent.copy(alpha = 0.45f)),
                            ),
                            barShape,
                        ),
                )
            }

            // Icon row (glass drawn only mid-flight, see below)
            Row(
                Modifier
                    .fillMaxWidth()
                    .onSizeChanged { rowSize = it }
                    .pointerInput(tabs.size) {
                        // awaitEachGesture runs the handler once per gesture and loops; tabs and
                        // pillMotion are those captured when the block last started, while
                        // everything else comes through the state holders.
                        awaitEachGesture { handleTabGestures(
                            tabs, pillMotion, view, stepPxState, rowWidthState, isRtlState, selIdx, onSel, onTap, lastHapticIndex,
                        ) }
                    },
                horizontalArrangement = Arrangement.spacedBy(gap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each tab gets its own animated scale and tint, tied to its position in this
                // loop.
                tabs.forEachIndexed { index, tab ->
                    val selected = index == selectedIndex
                    // The selected icon springs up to 110%, and the others return to 100%.
                    val iconScale by animateFloatAsState(
                        targetValue = if (selected) 1.1f else 1f,
                        animationSpec = spring(dampingRatio = 0.72f, stiffness = 320f),
                        label = "tabIconScale",
                    )
                    val iconTint by animateColorAsState(
                        targetValue = if (selected) Color.White else Color.White.copy(alpha = 0.62f),
                        animationSpec = tween(180),
                        label = "tabTint",
                    )
                    // weight(1f) gives every column equal width, which matches the tabColW formula
                    // used for the pill.
                    Column(
                        Modifier
                            .weight(1f)
                            .clip(barShape)
                            .padding(vertical = TAB_VERTICAL_PADDING),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            imageVector = if (selected) tab.selectedIcon else tab.unselectedIcon,
                            contentDescription = tab.label,
                            modifier = Modifier
                                .size(TAB_ICON_SIZE)
                                .graphicsLayer {
                                    // Scaling in graphicsLayer changes only drawing, so the Row
                                    // height and tab widths stay fixed while the icon grows.
                                    scaleX = iconScale
                                    scaleY = iconScale
                                },
                            tint = iconTint,
                        )
                        // This is read during composition, so toggling labels changes the Row
                        // height, and both pill sizes follow through rowH.
                        if (GlossyNavState.showLabels) {
                            Spacer(Modifier.height(2.dp))
                            // With six or more tabs the label drops to 9sp with no letter spacing;
                            // it stays on one line with an ellipsis.
                            Text(
                                text = tab.label,
                                color = iconTint,
                                fontSize = if (tabCount >= 6) 9.sp else 10.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = if (tabCount >= 6) 0.sp else 0.3.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                            )
                        }
                    }
                }
            }
        }

        // Glass pill — only while a glide is live. At rest it is [isFlat], so the flat pill
        // above takes over and nothing is drawn here.
        if (hasPill && !pillMotion.isFlat()) {
            // This repeats PILL_INSET so the overlay's coordinate space matches the Row inside the
            // frame, letting pillCenterFor serve both pills.
            Box(
                Modifier
                    .matchParentSize()
                    .padding(PILL_INSET),
                contentAlignment = Alignment.TopStart,
            ) {
                // Shadow, fill and border all read the same material / glass values.
                val m = pillMotion.material
                // m and g are read during composition, so any change in them recomposes this
                // overlay and rebuilds its brushes.
                val g = pillMotion.glassPresence
                // Size follows liveSize between tabSize and growSize. At m=1 the shadow is 10dp
                // and the border 1.25dp, and at m=0 the shadow vanishes while the border floors at
                // 0.625dp through max(m, 0.5).
                Box(
                    Modifier
                        .matchParentSize()
                        .pillPlacement({ pillCenterFor(pillMotion.position) }, { pillMotion.liveSize(tabSize, growSize) })
                        .shadow(
                            elevation = 10f * m.dp,
                            shape = barShape,
                            ambientColor = Accent.copy(alpha = m * 0.45f),
                            spotColor = Color.Black.copy(alpha = m * 0.55f),
                        )
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.White.copy(alpha = 0.08f + g * 0.22f),
                                    Accent.copy(alpha = 0.28f + (1f - m) * 0.12f),
                                    Color.White.copy(alpha = g * 0.08f),
                                ),
                            ),
                            barShape,
                        )
                        .border(
                            (max(m, 0.5f) * 1.25f).dp,
                            Brush.verticalGradient(
                                listOf(
                                    Color.White.copy(alpha = 0.20f + m * 0.72f),
                                    Accent.copy(alpha = 0.60f),
                                    Color.White.copy(alpha = m * 0.25f),
                                ),
                            ),
                            barShape,
                        ),
                )
            }
        }
    }
}

// ── Haptics ──────────────────────────────────────────────────────────────────────────────────────

internal fun performTickHaptic(view: View) {
    // Any Throwable from the view is swallowed, so a haptic failure does not stop the click
    // callback that follows it.
    try { view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK) } catch (_: Throwable) {}
}

/**
 * VIRTUAL_KEY feedback with the same catch-all; it is internal, so other files in this module can
 * call it.
 */
internal fun performSelectHaptic(view: View) {
    try { view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY) } catch (_: Throwable) {}
}
