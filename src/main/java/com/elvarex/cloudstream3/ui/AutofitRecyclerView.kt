package com.elvarex.cloudstream3.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The grid of search and recommendation results (search_autofit_results, result_recommendations_list). */
class AutofitRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs)
