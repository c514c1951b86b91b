/*
 * Waits, then animates the given width fraction to 1 and suspends until that finishes or the
 * coroutine is cancelled.
 */
package com.elvarex.cloudstream3.ui.account

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

private suspend fun animateBarWidthFraction(barWidthFraction: Animatable<Float, AnimationVector1D>) {
    // The 980 ms wait plus the 450 ms tween means full width is reached about 1430 ms after the
    // call.
    delay(980)
    barWidthFraction.animateTo(1f, tween(450, easing = FastOutSlowInEasing))
}
