/*
 * Shows the home screen as one vertical RecyclerView. Its first item is a fixed head holding the
 * providers bar and the watch-together card, and every later item is a horizontal row of cards.
 * The view model's page LiveData drives the rows: success fills them, while failure empties them
 * and shows the error text. Picking a provider calls loadAndCancel with its name. The same call
 * also runs at start when no page is loaded yet, and from the plugins-loaded event, which is
 * subscribed in onBindingCreated and removed in onDestroyView.
 */
package com.elvarex.cloudstream3.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.databinding.FragmentHomeBinding
import com.elvarex.cloudstream3.databinding.FragmentHomeHeadBinding
import com.elvarex.cloudstream3.databinding.HomeResultGridBinding
import com.elvarex.cloudstream3.databinding.HomepageParentBinding
import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.ui.BaseFragment
import com.elvarex.cloudstream3.ui.components.GlossyNavState
import com.elvarex.cloudstream3.ui.search.SearchClickCallback
import com.elvarex.cloudstream3.ui.search.SearchHelper
import com.elvarex.cloudstream3.ui.watchtogether.WatchTogetherManager
import com.elvarex.cloudstream3.utils.Coroutines.main
import com.elvarex.cloudstream3.utils.InterfaceThemeHelper

/** The home screen: the providers bar on top, then the selected provider's main page as rows. */
class HomeFragment : BaseFragment<FragmentHomeBinding>(
    BaseFragment.BindingCreator.Inflate(FragmentHomeBinding::inflate)
) {
    /**
     * The view model is scoped to the fragment, not the view, so page keeps its value when the
     * view is rebuilt. That is why the load is skipped when page is already set.
     */
    private val homeViewModel: HomeViewModel by viewModels()

    /** Plugins loaded after this screen opened: show the stored provider's page now. */
    private val pluginsLoaded: (Boolean) -> Unit = {
        main { if (homeViewModel.page.value == null) homeViewModel.loadAndCancel(homeViewModel.apiName.value.orEmpty()) }
    }

    override fun onBindingCreated(binding: FragmentHomeBinding) {
        binding.homeMasterRecycler.layoutManager = LinearLayoutManager(binding.root.context)
        // The recycler is passed as the parent only for layout params; the adapter puts the head
        // in place as item 0.
        val head = FragmentHomeHeadBinding.inflate(layoutInflater, binding.homeMasterRecycler, false)
        head.homeProvidersOttCompose.setContent {
            HomeProvidersBar(homeViewModel) { name -> homeViewModel.loadAndCancel(name) }
        }
        head.homeHeadWatchTogetherCard.setOnClickListener { WatchTogetherManager.openDialogWithCode() }
        // The adapter keeps this one head binding and shows its root as item 0, instead of
        // inflating a head per holder.
        val adapter = HomeParentAdapter(head)
        binding.homeMasterRecycler.adapter = adapter
        GlossyNavState.attachScrollListener(binding.homeMasterRecycler)

        // Observing with viewLifecycleOwner ends the observer with the view, not with the
        // fragment.
        homeViewModel.page.observe(viewLifecycleOwner) { page ->
            when (page) {
                is Resource.Success -> adapter.setRows(page.value)
                is Resource.Failure -> adapter.setRows(emptyList())
            }
            // On success errorString is null, which clears the text while the view hides.
            binding.resultErrorText.isVisible = page is Resource.Failure
            binding.resultErrorText.text = (page as? Resource.Failure)?.errorString
        }
        // pluginsLoaded loads only while page is still null, so a page loaded earlier is not
        // replaced.
        MainActivity.afterPluginsLoadedEvent += pluginsLoaded
        // A null apiName is passed on as an empty name.
        if (homeViewModel.page.value == null) homeViewModel.loadAndCancel(homeViewModel.apiName.value.orEmpty())
    }

    override fun onDestroyView() {
        // Removal needs the same lambda object that was added, which is why pluginsLoaded is a
        // stored field and not written inline.
        MainActivity.afterPluginsLoadedEvent -= pluginsLoaded
        super.onDestroyView()
    }
}

/** The master list: the head first, then one row per main page section. */
private class HomeParentAdapter(private val head: FragmentHomeHeadBinding) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var rows: List<HomePageList> = emptyList()

    /**
     * Replaces the whole list and rebinds every item, the head included.
     */
    fun setRows(newRows: List<HomePageList>) {
        rows = newRows
        notifyDataSetChanged()
    }

    /**
     * One extra item is the head. For example, 3 sections give 4 items, and positions 1 to 3 map
     * to rows[0] to rows[2].
     */
    override fun getItemCount() = rows.size + 1
    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    /**
     * A type 0 holder wraps the head view made in onBindingCreated and never inflates one here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) object : RecyclerView.ViewHolder(head.root) {}
        else RowHolder(HomepageParentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The head has nothing to bind, so the safe cast skips it, and row positions are shifted down
     * by one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? RowHolder)?.bind(rows[position - 1])
    }

    class RowHolder(val binding: HomepageParentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: HomePageList) {
            binding.homeChildMoreInfo.text = row.name
            // A new layout manager and adapter are set on each bind, so a recycled row gets fresh
            // cards and scroll state.
            binding.homeChildRecyclerview.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.homeChildRecyclerview.adapter = HomeChildAdapter(row.list)
        }
    }
}

/** A row's cards, styled by the interface settings; a tap opens the item. */
private class HomeChildAdapter(private val cards: List<SearchResponse>) :
    RecyclerView.Adapter<HomeChildAdapter.CardHolder>() {
    class CardHolder(val binding: HomeResultGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(HomeResultGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Styling, the click listener and the entry animation are applied again on every bind,
     * recycled cards included.
     */
    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = cards[position]
        val b = holder.binding
        InterfaceThemeHelper.applyCardStyling(b.root, b.backgroundCard)
        b.imageText.text = card.name
        b.imageView.load(card.posterUrl)
        b.root.setOnClickListener { view ->
            InterfaceThemeHelper.animateCardClick(view)
            // The card is passed on as action 0, together with the tapped view and its position in
            // the row.
            SearchHelper.handleSearchClickCallback(SearchClickCallback(0, view, position, card))
        }
        InterfaceThemeHelper.animateCardEntry(b.root, position)
    }
}
