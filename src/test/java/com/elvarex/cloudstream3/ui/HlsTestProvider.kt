/*
 * Provides a playback test provider and the helpers that drive it. The provider serves one movie
 * whose links and subtitles come from a local stub server. The companion object registers the
 * provider, opens its result page, presses Play, picks the 720p choice and later tears everything
 * down. openResult must run first, because close ends the activity it stored on the provider.
 * pressPlay acts on the fragment currently shown, and watchIn720p acts on the latest dialog; both
 * depend on the main looper being run.
 */
package com.elvarex.cloudstream3.ui

import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.TvType
import com.elvarex.cloudstream3.newMovieLoadResponse
import com.elvarex.cloudstream3.newMovieSearchResponse
import com.elvarex.cloudstream3.ui.result.ResultFragment
import com.elvarex.cloudstream3.utils.AppContextUtils
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.SubtitleFile
import com.elvarex.cloudstream3.utils.newExtractorLink
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.StubServer

/** A test provider: one movie whose two links are the stub server's HLS playlists (stubs/data/hls). */
class HlsTestProvider : MainAPI() {
    override var name = "HLS Test"
    override var mainUrl = "https://hls.test"
    /**
     * Set by openResult and read by close, so teardown ends that same activity; null until then.
     */
    private var started: ActivityController<MainActivity>? = null

    override suspend fun load(url: String) =
        newMovieLoadResponse("Two Playlists", url, TvType.Movie, "$mainUrl/play/1") { plot = "A film served twice." }

    override suspend fun loadLinks(
        data: String, isCasting: Boolean, subtitleCallback: (SubtitleFile) -> Unit, callback: (ExtractorLink) -> Unit,
    ): Boolean {
        // Every subtitle and link is built on the base URL that StubServer.start returns.
        val base = StubServer.start()
        // The index picks the file: English is sub0 and sub2 and Deutsch is sub1, so two tracks
        // share one language name.
        listOf("English", "Deutsch", "English").forEachIndexed { i, lang -> subtitleCallback(SubtitleFile(lang, "$base/hls/sub$i.vtt")) }
        callback(newExtractorLink("Server A", "Master", "$base/hls/master.m3u8"))
        callback(newExtractorLink("Server B", "Media", "$base/hls/media.m3u8"))
        return true
    }

    companion object {
        /** Registers a provider, starts MainActivity and opens the provider's movie page from a search card. */
        fun openResult(): Pair<HlsTestProvider, MainActivity> {
            val api = HlsTestProvider()
            // Both lists change under the allProviders lock, and apis is replaced by a new list
            // rather than mutated in place.
            synchronized(APIHolder.allProviders) {
                APIHolder.allProviders += api
                APIHolder.apis = APIHolder.apis + api
            }
            // Written before the activity is built, so startup reads setup as done.
            com.elvarex.cloudstream3.CloudStreamApp.setKey("HAS_DONE_SETUP", true)
            api.started = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = api.started!!.get()
            // Opens the movie as a search card would, using a url relative to the provider.
            AppContextUtils.loadSearchResult(api.newMovieSearchResponse("Two Playlists", "/movie/1"))
            // Returns only once the result page's Play button is shown; waitFor fails after 10 s.
            waitFor(activity) { (it as? ResultFragment)?.view?.findViewById<View>(R.id.result_play_movie)?.isShown == true }
            return api to activity
        }

        /** Presses the page's Play and, as a free user, picks 720p in the playback choice. */
        fun pressPlay(activity: MainActivity) {
            // Expects the shown fragment to be the result page that openResult reached;
            // requireView throws otherwise.
            current(activity)!!.requireView().requireViewById<View>(R.id.result_play_movie).performClick()
            watchIn720p()
        }

        /** Picks "Watch in 720p" in the playback choice just shown; its ad plays and closes. */
        fun watchIn720p() {
            // Runs the work the click posted, so the choice dialog exists before it is searched.
            ShadowLooper.idleMainLooper()
            // Collects buttons depth first through every ViewGroup under the view.
            fun buttons(v: View): List<Button> =
                listOfNotNull(v as? Button) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList())
            // Matches the button by text prefix; first throws if no button starts with "Watch in
            // 720p".
            buttons(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text.startsWith("Watch in 720p") }.performClick()
            // Moves the looper clock 700 ms ahead so the ad shown after the pick can run out.
            ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
        }

        /** Ends the activity (releasing its player) and removes the provider. */
        fun close(api: HlsTestProvider) {
            // Steps the lifecycle through pause, stop and destroy in that order. Nothing happens
            // if no controller was stored.
            api.started?.pause()?.stop()?.destroy()
            // Runs work posted during teardown before the provider leaves the lists.
            ShadowLooper.idleMainLooper()
            synchronized(APIHolder.allProviders) {
                APIHolder.allProviders -= api
                APIHolder.apis = APIHolder.apis - api
            }
        }

        /**
         * The fragment the nav host shows, or null while none is primary.
         */
        fun current(activity: MainActivity): Fragment? =
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment

        /** Runs the main looper until [done] holds for the shown fragment (10 s at most). */
        fun waitFor(activity: MainActivity, done: (Fragment?) -> Boolean) {
            // The deadline is wall-clock time, because looper time only moves when the loop idles
            // it.
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                ShadowLooper.idleMainLooper()
                if (done(current(activity))) return
                // Throws IllegalStateException naming whatever fragment is shown when time runs
                // out.
                check(System.currentTimeMillis() < end) { "timed out; showing ${current(activity)}" }
                // The pause lets background threads, such as provider loads, progress between
                // looper runs.
                Thread.sleep(20)
            }
        }
    }
}
