/*
 * Tests search end to end in MainActivity. A provider that answers any query with five Dune-like
 * titles is added to APIHolder, and a query typed into the search view is checked for its ranked
 * adapter contents and for the navigation on tap. It also drives
 * SearchHelper.handleSearchClickCallback with resume-watching cards: one without an id shows a
 * toast, and one from a download plays the file on disk. The provider is added under a lock on
 * APIHolder.allProviders and removed the same way after each test.
 */
package com.elvarex.cloudstream3.ui.search

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.CommonActivity
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.MovieSearchResponse
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.databinding.FragmentSearchBinding
import com.elvarex.cloudstream3.ui.HlsTestProvider
import com.elvarex.cloudstream3.ui.player.GeneratorPlayer
import com.elvarex.cloudstream3.utils.DataStoreHelper
import com.elvarex.cloudstream3.utils.UIHelper.navigate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Ignores the query and always returns the same five titles; each url is built from the title's
 * hashCode, so equal titles share a url.
 */
class DuneSearchProvider : MainAPI() {
    override var name = "Search Test Provider"

    override suspend fun search(query: String): List<SearchResponse> =
        listOf("Dune: Part Two", "Dune [Hindi]", "Dune 1984", "Dune (2021) 1080p", "Dunes of Mars")
            .map { MovieSearchResponse(it, "https://dune.test/${it.hashCode()}", name) }
}

@RunWith(AndroidJUnit4::class)
class SearchFragmentTest {
    private val provider = DuneSearchProvider()

    @After
    fun removeProvider() {
        // Removal mirrors the add under the same lock, so later tests see this provider in neither
        // list.
        synchronized(APIHolder.allProviders) {
            APIHolder.allProviders.remove(provider)
            APIHolder.apis = APIHolder.apis - provider
        }
    }

    @Test
    fun searchShowsRankedResultsAndTapOpensTheResultPage() {
        synchronized(APIHolder.allProviders) {
            APIHolder.allProviders.add(provider)
            APIHolder.apis = APIHolder.apis + provider
        }
        // Marks setup as done so that MainActivity opens on its normal screens instead of the
        // setup flow.
        CloudStreamApp.setKey("HAS_DONE_SETUP", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigate(R.id.navigation_search)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        ShadowLooper.idleMainLooper()
        // Binds to the view of the fragment the nav host now shows, which is the search fragment.
        val binding = FragmentSearchBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())

        // Passing true as submit runs the search at once.
        binding.mainSearch.setQuery("dune", true)
        val adapter = binding.searchAutofitResults.adapter as SearchAdapter
        // Waits up to 100 times for 50 ms while the adapter is empty, idling the main looper each
        // time so that posted results are applied.
        repeat(100) { if (adapter.itemCount == 0) { Thread.sleep(50); ShadowLooper.idleMainLooper() } }
        // Of the five titles, only the three that reduce to "dune" once year, quality and bracket
        // tags are dropped remain. They come newest year first: 2021, then 1984, then the one with
        // no year.
        assertEquals(listOf("Dune (2021) 1080p", "Dune 1984", "Dune [Hindi]"), adapter.items.map { it.name })

        // Measuring and a 1000 × 2000 layout make the RecyclerView bind its holders; without them,
        // findViewHolderForAdapterPosition finds none.
        binding.searchAutofitResults.measure(0, 0)
        binding.searchAutofitResults.layout(0, 0, 1000, 2000)
        val first: RecyclerView.ViewHolder = binding.searchAutofitResults.findViewHolderForAdapterPosition(0)!!
        first.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // Tapping the top result navigates to the phone result page, with that item's url as its
        // argument.
        val entry = host.navController.currentBackStackEntry!!
        assertEquals(R.id.navigation_results_phone, entry.destination.id)
        assertEquals(adapter.items[0].url, entry.arguments?.getString("url"))
    }

    /**
     * A resume card whose id is null shows the "Invalid ID" toast; CommonActivity is given a plain
     * activity first.
     */
    @Test
    fun resumeCardWithoutIdShowsInvalidId() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonActivity.setActivityInstance(activity)
        val card = DataStoreHelper.ResumeWatchingResult("Dune", "https://dune.test/1", "api", id = null)
        SearchHelper.handleSearchClickCallback(SearchClickCallback(2, View(activity), 0, card))
        assertEquals("Invalid ID", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadedCardPlaysItsFile() {
        CloudStreamApp.setKey("HAS_DONE_SETUP", true)
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = started.get()
        // Creates an empty file named after the card id 4242 in the Download folder of filesDir;
        // the player is expected to open exactly this file's uri.
        val file = File(activity.filesDir, "Download/4242.mp4").apply { parentFile!!.mkdirs(); writeText("") }
        val card = DataStoreHelper.ResumeWatchingResult("Dune", "https://dune.test/1", "api", id = 4242, isFromDownload = true, parentId = 1)
        SearchHelper.handleSearchClickCallback(SearchClickCallback(2, View(activity), 0, card))
        HlsTestProvider.waitFor(activity) { (it as? GeneratorPlayer)?.currentLink != null }
        val exo = (HlsTestProvider.current(activity) as GeneratorPlayer).player!!.exoPlayer
        assertEquals(Uri.fromFile(file), exo.currentMediaItem!!.localConfiguration!!.uri)
        // Takes the activity through pause, stop and destroy at the end of the test.
        started.pause().stop().destroy()
    }
}
