/*
 * Fades the logo alpha to fully opaque over 300 ms, suspending until the tween completes or is
 * cancelled.
 */
package com.elvarex.cloudstream3.ui.account

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

private suspend fun animateLogoAlpha(logoAlpha: Animatable<Float, AnimationVector1D>) =
    logoAlpha.animateTo(1f, tween(300, easing = FastOutSlowInEasing))
