/*
 * Fades the tagline alpha to 1 after a fixed wait.
 */
package com.elvarex.cloudstream3.ui.account

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

private suspend fun animateTaglineAlpha(taglineAlpha: Animatable<Float, AnimationVector1D>) {
    // The 1150 ms delay plus the 420 ms tween means the call returns about 1570 ms after it
    // starts, unless cancelled.
    delay(1150)
    taglineAlpha.animateTo(1f, tween(420, easing = FastOutSlowInEasing))
}
