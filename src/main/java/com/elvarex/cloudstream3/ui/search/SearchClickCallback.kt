package com.elvarex.cloudstream3.ui.search

import android.view.View
import com.elvarex.cloudstream3.SearchResponse

/** A click on a search card: [action] 0 opens it, 1 shows its popup, 2 resumes it. */
data class SearchClickCallback(val action: Int, val view: View, val position: Int, val card: SearchResponse)
