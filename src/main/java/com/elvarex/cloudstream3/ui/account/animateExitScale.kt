/*
 * Grows the exit scale to 1.15 over 300 ms, with easing that speeds up toward the end.
 */
package com.elvarex.cloudstream3.ui.account

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween

/**
 * A target above 1 enlarges past normal size; the call suspends until done or cancelled.
 */
private suspend fun animateExitScale(exitScale: Animatable<Float, AnimationVector1D>) =
    exitScale.animateTo(1.15f, tween(300, easing = FastOutLinearInEasing))
