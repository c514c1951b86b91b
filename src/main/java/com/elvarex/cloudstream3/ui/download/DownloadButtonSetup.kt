/*
 * Plays downloaded episodes from local storage. handleDownloadClick finds the episode's file by
 * id, wraps it as an ExtractorUri and opens the player with a generator that offers only that
 * file. Nothing happens when there is no current activity, no matching file, or an action other
 * than 0.
 */
package com.elvarex.cloudstream3.ui.download

import android.content.Context
import android.net.Uri
import com.elvarex.cloudstream3.CommonActivity
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.ui.player.ExtractorUri
import com.elvarex.cloudstream3.ui.player.GeneratorPlayer
import com.elvarex.cloudstream3.ui.player.NoVideoGenerator
import com.elvarex.cloudstream3.ui.player.SubtitleData
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLinkType
import com.elvarex.cloudstream3.utils.UIHelper.navigate
import com.elvarex.cloudstream3.utils.downloader.DownloadObjects
import java.io.File

/** A click on a downloaded episode: [action] 0 plays it. */
data class DownloadClickEvent(val action: Int, val data: DownloadObjects.DownloadEpisodeCached)

object DownloadButtonSetup {
    /** Downloaded files live in filesDir/Download, each named by its episode id. */
    private fun downloadedFile(context: Context, id: Int): File? =
        File(context.filesDir, "Download").listFiles()?.firstOrNull { it.nameWithoutExtension == id.toString() }

    /**
     * The lookup compares names without their extension, so "42.mp4" matches id 42. If the
     * Download folder is missing, listFiles gives null and the click is dropped.
     */
    fun handleDownloadClick(click: DownloadClickEvent) {
        val activity = CommonActivity.activity ?: return
        when (click.action) {
            0 -> {
                val file = downloadedFile(activity, click.data.id) ?: return
                // The episode's stored name becomes the title. A null name falls back to the file
                // name.
                val uri = ExtractorUri(Uri.fromFile(file), click.data.name ?: file.name)
                activity.navigate(
                    R.id.global_to_navigation_player,
                    GeneratorPlayer.newInstance(DownloadFileGenerator(uri, click.data.id), 0)
                )
            }
        }
    }

    /** Gives the player the one local file [uri]. */
    private class DownloadFileGenerator(private val uri: ExtractorUri, id: Int) : NoVideoGenerator(id) {
        override suspend fun generateLinks(
            clearCache: Boolean,
            sourceTypes: Set<ExtractorLinkType>,
            callback: (Pair<ExtractorLink?, ExtractorUri?>) -> Unit,
            subtitleCallback: (SubtitleData) -> Unit,
            offset: Int,
            isCasting: Boolean,
        ): Boolean {
            // Only offset 0 yields the file. Any other offset returns false without calling
            // callback.
            if (offset != 0) return false
            // The pair carries no ExtractorLink, only the local uri.
            callback(null to uri)
            return true
        }
    }
}
