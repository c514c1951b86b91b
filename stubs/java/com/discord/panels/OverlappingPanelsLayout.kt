// Stand-in for com.discord.panels.OverlappingPanelsLayout (outside code that no registry serves):
// the result page's three-panel holder, here a plain FrameLayout that shows its panels stacked.
package com.discord.panels

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class OverlappingPanelsLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs)
