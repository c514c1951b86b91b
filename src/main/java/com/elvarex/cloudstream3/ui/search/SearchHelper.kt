/*
 * Dispatches a search card click by its action code: 0 opens the result page, 1 shows the card's
 * popup or a toast, and 2 resumes a resume-watching entry. Action 2 resumes either through the
 * download click handler or by loading the result with the stored id. Action 2 on any other card
 * is re-dispatched as action 0.
 */
package com.elvarex.cloudstream3.ui.search

import android.widget.Toast
import com.elvarex.cloudstream3.CommonActivity
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.ui.download.DownloadButtonSetup
import com.elvarex.cloudstream3.ui.download.DownloadClickEvent
import com.elvarex.cloudstream3.utils.AppContextUtils
import com.elvarex.cloudstream3.utils.DataStoreHelper
import com.elvarex.cloudstream3.utils.UnityPassHelper
import com.elvarex.cloudstream3.utils.downloader.DownloadObjects

object SearchHelper {
    fun handleSearchClickCallback(callback: SearchClickCallback) {
        val card: SearchResponse = callback.card
        when (callback.action) {
            // Open the result page
            0 -> {
                val activity = CommonActivity.activity
                if (activity != null) {
                    // When an activity exists, loading is passed as a callback to the ad helper,
                    // so the result opens only when that helper invokes it.
                    UnityPassHelper.maybeShowCardClickAd(activity) {
                        AppContextUtils.loadSearchResult(card)
                    }
                } else {
                    AppContextUtils.loadSearchResult(card)
                }
            }

            // Show the card's popup, or just its name when no main activity is available
            1 -> {
                (CommonActivity.activity as? MainActivity)?.loadPopup(callback.card)
                    ?: CommonActivity.showToast(callback.card.name, Toast.LENGTH_SHORT)
            }

            // Continue from a resume-watching card
            2 -> {
                if (card !is DataStoreHelper.ResumeWatchingResult) {
                    // Cards that are not resume-watching entries fall back to the plain open
                    // action 0, and the return keeps the resume steps below from running.
                    handleSearchClickCallback(
                        SearchClickCallback(
                            0,
                            callback.view,
                            -1,
                            callback.card,
                        )
                    )
                    return
                }

                // A null id shows an error toast and ends the handling.
                val id = card.id
                    ?: return CommonActivity.showToast(R.string.error_invalid_id, Toast.LENGTH_SHORT)
                if (card.isFromDownload) {
                    // Downloaded entries go through the download click handler with action 0; a
                    // null episode becomes 0, and a null parentId returns before any click is
                    // sent.
                    DownloadButtonSetup.handleDownloadClick(
                        DownloadClickEvent(
                            0,
                            DownloadObjects.DownloadEpisodeCached(
                                card.name,
                                card.posterUrl,
                                card.episode ?: 0,
                                card.season,
                                card.parentId ?: return,
                                null,
                                null,
                                System.currentTimeMillis(),
                                id
                            )
                        )
                    )
                } else {
                    // Entries not from downloads load the result with action 2 and the card's id.
                    AppContextUtils.loadSearchResult(card, 2, id)
                }
            }
        }
    }
}
