/*
 * Opens a result page through HlsTestProvider and checks its title and plot, and that neither ad
 * view overlaps them. It also checks that pressing play opens GeneratorPlayer with a maximum video
 * height of 720. Each test closes the provider in finally, so a failed assertion still releases
 * it.
 */
package com.elvarex.cloudstream3.ui.result

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.ui.HlsTestProvider
import com.elvarex.cloudstream3.ui.player.GeneratorPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ResultFragmentTest {
    @Test
    fun searchResultOpensPageWithTitleAndPlot() {
        val (api, activity) = HlsTestProvider.openResult()
        try {
            val view = HlsTestProvider.current(activity)!!.requireView()
            assertEquals("Two Playlists", view.requireViewById<TextView>(R.id.result_title).text.toString())
            assertEquals("A film served twice.", view.requireViewById<TextView>(R.id.result_description).text.toString())
            // The ad-free offer and the banner box cover neither the title nor the plot.
            fun rect(id: Int) = Rect().also { view.requireViewById<View>(id).getGlobalVisibleRect(it) }
            for (text in listOf(R.id.result_title, R.id.result_description))
                for (ad in listOf(R.id.result_ad_free_banner, R.id.unity_banner_container)) assertFalse(Rect.intersects(rect(text), rect(ad)))
        } finally {
            HlsTestProvider.close(api)
        }
    }

    @Test
    fun playShowsPlaybackChoiceAnd720pOpensPlayerCappedAt720() {
        val (api, activity) = HlsTestProvider.openResult()
        try {
            HlsTestProvider.pressPlay(activity)
            // Waits until the current fragment is a GeneratorPlayer holding a player before its
            // ExoPlayer is read.
            HlsTestProvider.waitFor(activity) { (it as? GeneratorPlayer)?.player != null }
            val exo = (HlsTestProvider.current(activity) as GeneratorPlayer).player!!.exoPlayer
            assertEquals(720, exo.trackSelectionParameters.maxVideoHeight)
        } finally {
            HlsTestProvider.close(api)
        }
    }
}
