package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.ui.graphics.vector.PathBuilder

/** Draws a full circle of radius [r] centred at (12, 12) in a 24×24 vector. */
private fun PathBuilder.circle(r: Float) {
    moveTo(12f - r, 12f)
    // An arc ending at its start draws nothing, so two halves.
    arcToRelative(r, r, 0f, true, true, r * 2, 0f)
    arcToRelative(r, r, 0f, true, true, -r * 2, 0f)
}
