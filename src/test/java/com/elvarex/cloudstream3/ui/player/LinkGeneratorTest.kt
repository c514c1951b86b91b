/*
 * Checks that LinkGenerator turns a plain URL into a single ExtractorLink that keeps the URL as
 * its name, gets the M3U8 type and carries the given referer.
 */
package com.elvarex.cloudstream3.ui.player

import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLinkType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import stubserver.StubServer

class LinkGeneratorTest {
    @Test
    fun directLinksBecomeExtractorLinks() = runBlocking {
        val url = "${StubServer.start()}/hls/master.m3u8"
        val got = ArrayList<ExtractorLink>()
        // no extractor takes the host, so the link stays direct
        LinkGenerator(listOf(BasicLink(url)), true, "https://ref.test/", null).generateLinks(
            false, ExtractorLinkType.entries.toSet(), { synchronized(got) { got += it.first!! } }, {}, 0, false,
        )
        val link = got.single()
        assertEquals(listOf(url, url, ExtractorLinkType.M3U8, "https://ref.test/"), listOf(link.url, link.name, link.type, link.referer))
    }
}
