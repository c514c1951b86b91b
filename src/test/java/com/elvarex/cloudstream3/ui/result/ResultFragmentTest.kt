package com.elvarex.cloudstream3.ui.result

import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.ui.HlsTestProvider
import com.elvarex.cloudstream3.ui.player.GeneratorPlayer
import org.junit.Assert.assertEquals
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
        } finally {
            HlsTestProvider.close(api)
        }
    }

    @Test
    fun playShowsPlaybackChoiceAnd720pOpensPlayerCappedAt720() {
        val (api, activity) = HlsTestProvider.openResult()
        try {
            HlsTestProvider.pressPlay(activity)
            HlsTestProvider.waitFor(activity) { (it as? GeneratorPlayer)?.player != null }
            val exo = (HlsTestProvider.current(activity) as GeneratorPlayer).player!!.exoPlayer
            assertEquals(720, exo.trackSelectionParameters.maxVideoHeight)
        } finally {
            HlsTestProvider.close(api)
        }
    }
}
