/*
 * Shows one item's page and starts its playback. onBindingCreated reads the url, api name, name
 * and start action from the arguments and shows a loading state. It loads the page on an IO
 * coroutine through safeApiCall, then switches to main to show the page or its error. show fills
 * the views and wires the play button. episodesOf turns a movie or stream into one entry, and a
 * series or anime into one entry per episode. play sends those entries in a RepoLinkGenerator to
 * the player screen through the ad gate's play-click handler.
 */
package com.elvarex.cloudstream3.ui.result

import androidx.core.view.isVisible
import coil3.load
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.LiveStreamLoadResponse
import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.MovieLoadResponse
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.TvSeriesLoadResponse
import com.elvarex.cloudstream3.AnimeLoadResponse
import com.elvarex.cloudstream3.Episode
import com.elvarex.cloudstream3.databinding.FragmentResultBinding
import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.mvvm.safeApiCall
import com.elvarex.cloudstream3.ui.BaseFragment
import com.elvarex.cloudstream3.ui.player.GeneratorPlayer
import com.elvarex.cloudstream3.ui.premium.PremiumActivity
import com.elvarex.cloudstream3.ui.player.RepoLinkGenerator
import com.elvarex.cloudstream3.utils.AppContextUtils
import com.elvarex.cloudstream3.utils.Coroutines.ioSafe
import com.elvarex.cloudstream3.utils.Coroutines.main
import com.elvarex.cloudstream3.utils.PremiumManager
import com.elvarex.cloudstream3.utils.UIHelper.navigate
import com.elvarex.cloudstream3.utils.UnityPassHelper

/** The page of one item: its title, plot and poster, and a button that plays it. */
class ResultFragment : BaseFragment<FragmentResultBinding>(
    BaseFragment.BindingCreator.Inflate(FragmentResultBinding::inflate)
) {
    override fun onBindingCreated(binding: FragmentResultBinding) {
        val args = arguments
        val url = args?.getString(AppContextUtils.URL_BUNDLE)
        val apiName = args?.getString(AppContextUtils.API_NAME_BUNDLE)
        // A missing argument counts as 0. Any non-zero value plays as soon as the page loads.
        val startAction = args?.getInt(AppContextUtils.START_ACTION_BUNDLE) ?: 0
        binding.resultTitle.text = args?.getString(AppContextUtils.NAME_BUNDLE)
        binding.resultPlayMovie.isVisible = false
        binding.resultErrorText.isVisible = false
        binding.resultLoading.isVisible = true
        // The ad-free banner is shown and wired only for users who are not ad-free.
        UnityPassHelper.attachMobileBanner(activity, binding.unityBannerContainer)
        binding.resultAdFreeBanner.isVisible = !PremiumManager.isAdFreeUser()
        if (binding.resultAdFreeBanner.isVisible) {
            PremiumActivity.styleAdFreeBanner(binding.resultAdFreeBanner)
            binding.resultAdFreeBanner.setOnClickListener { PremiumActivity.launch(it.context) }
        }

        // This is null when the name is missing or unknown; the load below then throws an error
        // naming it.
        val api = APIHolder.getApiFromNameNull(apiName)
        ioSafe {
            // Both missing inputs become exceptions thrown inside safeApiCall, and the when below
            // handles its Resource result. A null url gives "no url" when the api exists. A null
            // api or a null page gives the second message.
            val result = safeApiCall {
                api?.load(url ?: throw IllegalArgumentException("no url"))
                    ?: throw IllegalStateException("$apiName gave no page for $url")
            }
            main {
                // The view may be gone when loading ends. The binding is read again here, and the
                // block returns on null instead of touching a destroyed view.
                val current = this@ResultFragment.binding ?: return@main
                current.resultLoading.isVisible = false
                when (result) {
                    is Resource.Success -> {
                        show(current, result.value)
                        // show runs first, so the button is already wired. play returns early when
                        // the page has no entries.
                        if (startAction != 0) play(result.value)
                    }
                    is Resource.Failure -> {
                        current.resultErrorText.isVisible = true
                        current.resultErrorText.text = result.errorString
                    }
                }
            }
        }
    }

    private fun show(binding: FragmentResultBinding, page: LoadResponse) {
        binding.resultTitle.text = page.name
        binding.resultDescription.text = page.plot ?: ""
        binding.resultPoster.load(page.posterUrl)
        // Streams and movies get their own labels. Every other page type gets the episode label,
        // including types that episodesOf returns nothing for.
        binding.resultPlayMovie.setText(
            when (page) {
                is LiveStreamLoadResponse -> R.string.play_livestream_button
                is MovieLoadResponse -> R.string.play_movie_button
                else -> R.string.play_episode
            }
        )
        // The button stays hidden when there is nothing to play, such as a page type other than
        // the four handled below.
        binding.resultPlayMovie.isVisible = episodesOf(page).isNotEmpty()
        binding.resultPlayMovie.setOnClickListener { play(page) }
    }

    /** The playable entries of [page]: the movie or stream itself, or its episodes. */
    private fun episodesOf(page: LoadResponse): List<ResultEpisode> {
        // The page URL's hash is the parentId of every entry and the id of a single entry.
        // Episodes instead take their data's hash as id, so the same strings always give the same
        // ids.
        val parentId = page.url.hashCode()
        fun single(data: String) = listOf(
            buildResultEpisode(
                headerName = page.name, name = page.name, poster = page.posterUrl, episode = 0,
                data = data, apiName = page.apiName, id = parentId, index = 0, tvType = page.type,
                parentId = parentId,
            )
        )
        // A missing episode number falls back to position plus one; for example, the third episode
        // without a number becomes 3. index is always the list position.
        fun episodes(list: List<Episode>) = list.mapIndexed { index, ep ->
            buildResultEpisode(
                headerName = page.name, name = ep.name, poster = ep.posterUrl, episode = ep.episode ?: (index + 1),
                season = ep.season, data = ep.data, apiName = page.apiName, id = ep.data.hashCode(),
                index = index, description = ep.description, tvType = page.type, parentId = parentId,
            )
        }
        // Pages of any other type yield no entries, which hides the play button and makes play
        // return early.
        return when (page) {
            is MovieLoadResponse -> single(page.dataUrl)
            is LiveStreamLoadResponse -> single(page.dataUrl)
            is TvSeriesLoadResponse -> episodes(page.episodes)
            is AnimeLoadResponse -> episodes(page.episodes)
            else -> emptyList()
        }
    }

    private fun play(page: LoadResponse) {
        // When there are no entries, ifEmpty's return leaves play before anything opens.
        val episodes = episodesOf(page).ifEmpty { return }
        val activity = activity ?: return
        // The player opens only if handlePlayButtonClick invokes this block. The generator starts
        // at index 0, with sync time 0.
        UnityPassHelper.handlePlayButtonClick(activity) {
            activity.navigate(
                R.id.global_to_navigation_player,
                GeneratorPlayer.newInstance(RepoLinkGenerator(episodes, page), 0)
            )
        }
    }
}
