/*
 * Waits, then animates the wordmark spacing value to 0.8, suspending until it finishes.
 */
package com.elvarex.cloudstream3.ui.account

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

private suspend fun animateWordmarkSpacing(wordmarkSpacing: Animatable<Float, AnimationVector1D>) {
    // The 620 ms delay plus the 650 ms tween puts the target about 1270 ms after the call.
    delay(620)
    wordmarkSpacing.animateTo(0.8f, tween(650, easing = FastOutSlowInEasing))
}
