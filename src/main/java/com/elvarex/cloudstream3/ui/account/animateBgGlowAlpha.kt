/*
 * Fades the glow alpha to 1 over 550 ms and returns the AnimationResult of animateTo once the
 * tween ends.
 */
package com.elvarex.cloudstream3.ui.account

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

private suspend fun animateBgGlowAlpha(bgGlowAlpha: Animatable<Float, AnimationVector1D>) =
    bgGlowAlpha.animateTo(1f, tween(550, easing = FastOutSlowInEasing))
