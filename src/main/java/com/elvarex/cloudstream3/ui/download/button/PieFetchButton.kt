package com.elvarex.cloudstream3.ui.download.button

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The download button of a downloaded episode row (download_child_episode). */
open class PieFetchButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs)
