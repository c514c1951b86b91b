package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import com.elvarex.cloudstream3.ui.components.GlossyNavState
import com.elvarex.cloudstream3.ui.settings.Globals
import kotlin.math.roundToInt

/** Reports vertical scroll deltas to GlossyNavState outside TV mode and landscape; consumes nothing. */
class GlossyScrollConnection(private val isTvMode: Boolean) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (!isTvMode && !Globals.isLandscape()) {
            // Negated vertical scroll amount, rounded to whole pixels.
            val delta = (-available.y).roundToInt()
            // Example: available.y of -12.4 gives a delta of 12. A zero delta after rounding is
            // not reported.
            if (delta != 0) GlossyNavState.onScrollDelta(delta)
        }
        // Zero is returned, so the child still gets the full scroll, whether or not a delta was
        // reported.
        return Offset.Zero
    }
}
