package com.elvarex.cloudstream3.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The TV result page's selection lists (season, range and dub). */
class MaxRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs)
