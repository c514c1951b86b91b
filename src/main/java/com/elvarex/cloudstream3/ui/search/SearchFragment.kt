/*
 * Runs a provider-wide search when the user submits a query and shows the hits as a three-column
 * card grid. A submit cancels any running search, then starts a new one on the view's lifecycle
 * scope. On the IO dispatcher it takes a copy of APIHolder.apis, collects each provider's first
 * result page, and flattens the lists. The combined list goes through SearchResultRanker before
 * SearchAdapter shows it. Card taps and long presses leave the adapter as SearchClickCallback
 * values, which go to SearchHelper.
 */
package com.elvarex.cloudstream3.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.amap
import com.elvarex.cloudstream3.databinding.FragmentSearchBinding
import com.elvarex.cloudstream3.databinding.HomeResultGridBinding
import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.ui.APIRepository
import com.elvarex.cloudstream3.ui.BaseFragment
import com.elvarex.cloudstream3.utils.InterfaceThemeHelper
import com.elvarex.cloudstream3.utils.UIHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The search screen: a query searches every loaded provider and shows the ranked results. */
class SearchFragment : BaseFragment<FragmentSearchBinding>(
    BaseFragment.BindingCreator.Inflate(FragmentSearchBinding::inflate)
) {
    /**
     * Click callbacks go straight to SearchHelper, so the fragment itself does not act on taps.
     */
    private val adapter = SearchAdapter { SearchHelper.handleSearchClickCallback(it) }
    /**
     * Holds the running search so a newer submit can cancel it, which keeps older results from
     * replacing newer ones.
     */
    private var searchJob: Job? = null

    override fun fixLayout(view: View) {
        UIHelper.fixSystemBarsPadding(view)
    }

    /**
     * Typing alone never searches; only a submitted query does.
     */
    override fun onBindingCreated(binding: FragmentSearchBinding) {
        // Three fixed columns.
        binding.searchAutofitResults.layoutManager = GridLayoutManager(binding.root.context, 3)
        binding.searchAutofitResults.adapter = adapter
        // Hidden until a search is running.
        binding.searchLoadingBar.hide()
        binding.mainSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                search(query)
                // Clearing focus ends editing once the query is submitted.
                binding.mainSearch.clearFocus()
                // True tells SearchView the listener handled the submit, so SearchView skips its
                // default action.
                return true
            }

            // False leaves text changes to SearchView's default handling.
            override fun onQueryTextChange(newText: String): Boolean = false
        })
    }

    private fun search(query: String) {
        searchJob?.cancel()
        // A search tied to viewLifecycleOwner is cancelled when the view is destroyed, so it never
        // outlives the view.
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            // The binding is read through safe calls because it is nullable.
            binding?.searchLoadingBar?.show()
            val results = withContext(Dispatchers.IO) {
                // The provider list is copied under the allProviders lock, so the loop below works
                // on a snapshot and not the live list.
                val apis = synchronized(APIHolder.allProviders) { APIHolder.apis.toList() }
                apis.amap { api ->
                    (APIRepository(api).search(query, 1) as? Resource.Success)?.value?.items.orEmpty()
                }.flatten()
            }
            // Results from all providers are ranked together against the query before they are
            // shown.
            adapter.submit(SearchResultRanker.filterAndRankSearchResponses(query, results))
            binding?.searchLoadingBar?.hide()
        }
    }
}

/** Result cards: a tap opens the card (action 0), a long press shows its popup (action 1). */
class SearchAdapter(private val onClick: (SearchClickCallback) -> Unit) :
    RecyclerView.Adapter<SearchAdapter.CardHolder>() {
    class CardHolder(val binding: HomeResultGridBinding) : RecyclerView.ViewHolder(binding.root)

    var items: List<SearchResponse> = emptyList()
        private set

    /**
     * Replaces the whole list and redraws every card, with no item diffing.
     */
    fun submit(list: List<SearchResponse>) {
        items = list
        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(HomeResultGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = items[position]
        InterfaceThemeHelper.applyCardStyling(holder.binding.root, holder.binding.backgroundCard)
        holder.binding.imageText.text = card.name
        holder.binding.imageView.load(card.posterUrl)
        // Listeners are set again on each bind because holders are reused; each listener captures
        // the card bound this time.
        holder.itemView.setOnClickListener {
            InterfaceThemeHelper.animateCardClick(it)
            // The position is read when the click happens, not when the card is bound, so it
            // follows later changes to the list.
            onClick(SearchClickCallback(0, it, holder.bindingAdapterPosition, card))
        }
        holder.itemView.setOnLongClickListener {
            onClick(SearchClickCallback(1, it, holder.bindingAdapterPosition, card))
            // Returning true consumes the long press, so it is not also delivered as a tap.
            true
        }
        InterfaceThemeHelper.animateCardEntry(holder.itemView, position)
    }
}
