package com.elvarex.cloudstream3.ui.livetv

import android.content.Context

/**
 * Runs [ensureLoaded] for the given context. Failures are ignored.
 */
internal suspend fun LiveTvViewModel.preloadInBackground(context: Context) {
    // Nothing is rethrown, so a failed load never reaches the caller.
    runCatching { ensureLoaded(context) }
}
