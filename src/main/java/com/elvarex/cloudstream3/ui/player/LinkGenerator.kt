/*
 * Turns a fixed list of basic links into playable extractor links for the player. Each link is
 * handled inside amap. When extraction is enabled, it first tries the extractor route, forwarding
 * every found link and subtitle through the callbacks. If extraction is off or the extractor
 * reports failure, it unshortens the URL and emits it directly, named by the link's name or URL
 * and carrying the shared referer. The method always returns true once every link has been
 * handled.
 */
package com.elvarex.cloudstream3.ui.player

import com.elvarex.cloudstream3.amap
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLinkType
import com.elvarex.cloudstream3.utils.INFER_TYPE
import com.elvarex.cloudstream3.utils.loadExtractor
import com.elvarex.cloudstream3.utils.newExtractorLink
import com.elvarex.cloudstream3.utils.unshortenLinkSafe

class LinkGenerator(
    private val links: List<BasicLink>,
    private val extract: Boolean = true,
    val refererUrl: String? = null,
    id: Int?,
) : NoVideoGenerator(id) {

    override suspend fun generateLinks(
        clearCache: Boolean,
        sourceTypes: Set<ExtractorLinkType>,
        callback: (Pair<ExtractorLink?, ExtractorUri?>) -> Unit,
        subtitleCallback: (SubtitleData) -> Unit,
        offset: Int,
        isCasting: Boolean
    ): Boolean {
        links.amap { link ->
            if (extract && loadExtractor(
                    link.url,
                    refererUrl,
                    subtitleCallback = { sub -> subtitleCallback.invoke(PlayerSubtitleHelper.getSubtitleData(sub)) },
                    {
                        callback.invoke(Pair(it, null))
                    }
                )
            ) {
                // A successful extractor run already delivered its links, so the direct fallback
                // is skipped for this link only.
                return@amap
            }

            val url = unshortenLinkSafe(link.url)
            callback.invoke(
                Pair(
                    newExtractorLink(
                        "",
                        link.name ?: link.url,
                        url,
                        INFER_TYPE,
                    ) {
                        // A null referer becomes an empty string on the emitted link.
                        this.referer = this@LinkGenerator.refererUrl ?: ""
                    },
                    null
                )
            )
        }

        return true
    }

}
