/*
 * Springs the logo scale to 1; damping ratio 0.5 is below 1, so it overshoots and bounces before
 * settling, and its duration follows stiffness 400, not a fixed time.
 */
package com.elvarex.cloudstream3.ui.account

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

private suspend fun animateLogoScale(logoScale: Animatable<Float, AnimationVector1D>) =
    logoScale.animateTo(1f, spring(dampingRatio = 0.5f, stiffness = 400f))
