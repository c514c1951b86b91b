/*
 * Hosts the player screen. newInstance stores the IGenerator in a static map under a counter key
 * and puts only that key in the arguments. onViewCreated looks the generator up, builds a
 * CS3IPlayer and runs generateLinks on an IO coroutine. The link and subtitle callbacks switch to
 * the main thread. Links are appended as they arrive, and the first one within the height cap
 * starts playback. Each new subtitle restarts the current link with the grown list. showSources
 * switches links, and onDestroyView stops loading and releases the player.
 */
package com.elvarex.cloudstream3.ui.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.elvarex.cloudstream3.CommonActivity
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.databinding.FragmentPlayerBinding
import com.elvarex.cloudstream3.ui.watchtogether.WatchTogetherManager
import com.elvarex.cloudstream3.utils.Coroutines.ioSafe
import com.elvarex.cloudstream3.utils.Coroutines.main
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.ExtractorLinkType
import com.elvarex.cloudstream3.utils.UnityPassHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Job

/** The player screen: it plays what its generator gives. */
class GeneratorPlayer : Fragment() {
    companion object {
        private const val GENERATOR_KEY = "generator"
        /**
         * The Bundle carries only an Int key, not the generator itself. All access synchronizes on
         * this map. After a process restart the map is empty, so generatorOf returns null and the
         * screen shows no links.
         */
        private val generators = HashMap<Int, IGenerator>()
        private var nextKey = 0

        /** The arguments that open the player on [generator]; generators stay in memory. */
        fun newInstance(generator: IGenerator, syncTime: Int = 0): Bundle {
            // The read, the increment and the put happen under one lock, so no two callers share a
            // key. For example, the first call stores under 0 and leaves nextKey at 1.
            val key = synchronized(generators) { nextKey++.also { generators[it] = generator } }
            return Bundle().apply {
                putInt(GENERATOR_KEY, key)
                putInt("syncTime", syncTime)
            }
        }

        /**
         * This returns null for null arguments or an absent key. The fallback -1 is never issued,
         * because keys start at 0.
         */
        fun generatorOf(arguments: Bundle?): IGenerator? =
            arguments?.let { synchronized(generators) { generators[it.getInt(GENERATOR_KEY, -1)] } }
    }

    /**
     * This is non-null only between onCreateView and onDestroyView. Late callbacks check it, or
     * player, so they do not touch a torn-down screen.
     */
    private var binding: FragmentPlayerBinding? = null
    private var loadJob: Job? = null

    /** The player of this screen, while its view lives. */
    var player: CS3IPlayer? = null
        private set

    /** The links the generator gave, in the order they came. */
    val links = ArrayList<ExtractorLink>()

    /** The subtitles the generator gave; repeated names get a number suffix. */
    val subtitles = ArrayList<SubtitleData>()

    /**
     * Only playLink sets this. Null means nothing has started yet, which addLink and the end of
     * loading use to decide whether to start a link.
     */
    var currentLink: ExtractorLink? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPlayerBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val player = CS3IPlayer(view.context).also { this.player = it }
        binding.playerView.player = player.exoPlayer
        // Width is left unlimited. The height limit comes from UnityPassHelper, the same value
        // addLink compares link quality with.
        player.exoPlayer.trackSelectionParameters = player.exoPlayer.trackSelectionParameters.buildUpon()
            .setMaxVideoSize(Int.MAX_VALUE, UnityPassHelper.getEffectiveMaxVideoHeight(Int.MAX_VALUE)).build()
        // Player controls are hidden while WatchTogetherManager reports a locked guest.
        binding.playerView.useController = !WatchTogetherManager.isGuestLocked()
        binding.watchTogetherPlayerOverlay.setContent(PlayerComposables.watchTogetherOverlay)
        WatchTogetherManager.attachPlayer(player)
        binding.overlayLoadingSkipButton.isVisible = false
        binding.playerLoadingGoBack.setOnClickListener { goBack() }
        binding.videoGoBackHolderHolder.setOnClickListener { goBack() }
        view.findViewById<View>(R.id.player_sources_btt)?.setOnClickListener { showSources() }
        showLoading(true)
        // These lists live on the fragment, not the view, so a rebuilt view must clear them.
        // Otherwise it would start with the previous view's links.
        links.clear()
        subtitles.clear()
        currentLink = null

        // Without a generator, noLinks hides the spinner and shows a toast, and loading never
        // starts.
        val generator = generatorOf(arguments) ?: return noLinks()
        loadJob = ioSafe {
            // Every link type is requested. A callback pair uses its link when present. A local
            // uri alone becomes a VIDEO link named after the file, with the uri as its url. Each
            // change goes through main, so the lists are only touched on the main thread.
            generator.generateLinks(
                clearCache = false,
                sourceTypes = ExtractorLinkType.entries.toSet(),
                callback = { (link, uri) ->
                    (link ?: uri?.let { ExtractorLink(it.name, it.name, it.uri.toString(), ExtractorLinkType.VIDEO) })
                        ?.let { main { addLink(it) } }
                },
                subtitleCallback = { main { addSubtitle(it) } },
            )
            // This runs once generateLinks returns. With no links it shows the toast. If links
            // came but none was within the height cap, the first one to arrive plays.
            main { if (links.isEmpty()) noLinks() else if (currentLink == null) playLink(links.first()) }
        }
    }

    private fun goBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun showLoading(loading: Boolean) {
        binding?.apply {
            playerLoadingOverlay.isVisible = loading
            mainLoad.isVisible = loading
            playerLoadingGoBack.isVisible = loading
        }
    }

    private fun noLinks() {
        binding?.mainLoad?.isVisible = false
        CommonActivity.showToast(R.string.no_links_found_toast, Toast.LENGTH_SHORT)
    }

    private fun addLink(link: ExtractorLink) {
        // Links that arrive after the view is destroyed are dropped.
        if (binding == null) return
        links += link
        // The ad gate's height cap holds single-quality links too: one above it plays only if none within it came.
        if (currentLink == null && link.quality <= UnityPassHelper.getEffectiveMaxVideoHeight(Int.MAX_VALUE)) playLink(link)
    }

    private fun addSubtitle(subtitle: SubtitleData) {
        // Earlier subtitles with the same name set the suffix: the first gets none, the second
        // gets 2, the third gets 3. For example: English, English 2, English 3.
        val same = subtitles.count { it.name == subtitle.name }
        subtitles += subtitle.copy(nameSuffix = if (same == 0) "" else "${same + 1}")
        // The list is sorted by name, then by suffix, so positions can shift with each addition.
        subtitles.sortWith(compareBy<SubtitleData> { it.name }.then(SubtitleSuffixComparator()))
        val player = player ?: return
        // Subtitles are fixed per MediaItem, so the current link is rebuilt at its current
        // position to include the new one. If nothing plays yet, the next playLink picks up the
        // list.
        currentLink?.let { player.play(it, subtitles, player.exoPlayer.currentPosition) }
    }

    /**
     * Playback starts from 0 with the subtitles known so far, and the loading overlay is hidden.
     */
    private fun playLink(link: ExtractorLink) {
        val player = player ?: return
        currentLink = link
        showLoading(false)
        player.play(link, subtitles)
    }

    /** Lists the links by source (a header row each) and plays the one picked. */
    fun showSources() {
        val context = context ?: return
        val rows = ArrayList<DisplayLink?>()
        val texts = ArrayList<CharSequence>()
        // groupBy keeps the order in which sources first appear. Each group is preceded by a null
        // header row whose text is the source name, so rows and texts stay index-aligned. For
        // example, sources A(a1, a2) and B(b1) give rows null, a1, a2, null, b1.
        links.groupBy { it.source }.forEach { (source, group) ->
            rows += null
            texts += source
            group.forEach {
                rows += DisplayLink(it.name, it)
                texts += it.name
            }
        }
        // The match is by identity, so an equal but separate link object is not found.
        val sourceIndex = rows.indexOfFirst { it?.link === currentLink }
        val adapter = SourcesArrayAdapter(
            context, rows, sourceIndex, resources.displayMetrics.density, R.layout.sort_bottom_single_choice
        )
        adapter.addAll(texts)
        // Tapping a header row does nothing, because its row is null.
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.pick_source)
            .setAdapter(adapter) { _, which -> rows.getOrNull(which)?.let { playLink(it.link) } }
            .show()
    }

    /**
     * Playback pauses with source UI before the fragment itself pauses.
     */
    override fun onPause() {
        player?.handleEvent(CSPlayerEvent.Pause, PlayerEventSource.UI)
        super.onPause()
    }

    override fun onDestroyView() {
        // Loading is cancelled first so no new link reaches a released player. The player is
        // detached from Watch Together before release. The fields are then nulled so late
        // main-thread callbacks return early.
        loadJob?.cancel()
        WatchTogetherManager.detachPlayer(player)
        player?.release()
        player = null
        binding = null
        super.onDestroyView()
    }
}
