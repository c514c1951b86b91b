/*
 * Aliases and thin wrappers give the screen's pieces their own names, each forwarding straight to
 * the class or function that does the work.
 */
package com.elvarex.cloudstream3.ui.livetv

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.SearchResponse

// Names the screen's pieces call for the classes and functions that do the work.

internal typealias TabFocusListener = LiveTvFocusListener
internal typealias TabPreviewKeyListener = LiveTvTabKeyHandler
internal typealias TabClickListener = LiveTvTabClickAction

/**
 * Bound to one item, unlike rowItemClickAction below, which takes only the activity.
 */
internal fun posterClickAction(activity: Activity?, item: SearchResponse) = OpenSearchResultAction(activity, item)

internal fun rowItemClickAction(activity: Activity?) = OpenSearchResultCallback(activity)

internal suspend fun fetchLiveTvRows(selectedTab: MutableState<MultiMediaTab>): Result<List<HomePageList>> =
    loadLiveTvContentResult(selectedTab)
