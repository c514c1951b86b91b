package com.elvarex.cloudstream3.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The TV result page's background poster (background_poster). */
class PercentageCropImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs)
