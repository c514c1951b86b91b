/*
 * Keeps the Live TV screen's state in one StateFlow and fills it from the Cricify live providers
 * found in the plugin registries. On construction it restores favorites and a saved snapshot, then
 * subscribes to plugin-load events so a load can begin once plugins arrive. Every load goes
 * through loadAll, which cancels the previous job and runs loadAllInternal, and saveSnapshotCache
 * stores a capped copy for the next start. Playback gathers other sources for the channel from
 * channelIndex under indexLock, loads the item's page, resolves links, and then shows a stream
 * picker or launches the player. Search queries every live provider in parallel and merges the
 * results without duplicates.
 */
package com.elvarex.cloudstream3.ui.livetv

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.CloudStreamApp.Companion.getKey
import com.elvarex.cloudstream3.CloudStreamApp.Companion.setKey
import com.elvarex.cloudstream3.CommonActivity
import com.elvarex.cloudstream3.HomePageResponse
import com.elvarex.cloudstream3.LiveSearchResponse
import com.elvarex.cloudstream3.LiveStreamLoadResponse
import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.MainPageRequest
import com.elvarex.cloudstream3.MovieLoadResponse
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.TvType
import com.elvarex.cloudstream3.fixUrl
import com.elvarex.cloudstream3.mvvm.logError
import com.elvarex.cloudstream3.newLiveSearchResponse
import com.elvarex.cloudstream3.ui.player.GeneratorPlayer
import com.elvarex.cloudstream3.ui.result.buildResultEpisode
import com.elvarex.cloudstream3.utils.AppContextUtils.loadSearchResult
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.UIHelper.navigate
import com.elvarex.cloudstream3.utils.UnityPassHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext

/**
 * Storage key for the favorites, kept as an array of FavoriteLiveChannel; loadFavorites reads it
 * once at construction and toggleFavorite rewrites the whole array on every change.
 */
private const val LIVE_TV_FAVORITES_KEY = "LIVE_TV_FAVORITES_KEY"

/**
 * Storage key of the persisted CachedLiveSnapshot; restoreSnapshotCache reads it during init and
 * saveSnapshotCache overwrites it with each non-empty save.
 */
private const val LIVE_TV_SNAPSHOT_KEY = "LIVE_TV_SNAPSHOT_V1_KEY"

/**
 * The only provider key that restoreSnapshotCache puts in availableProviders, so a restored
 * snapshot reports exactly one provider.
 */
const val ALL_LIVE_PROVIDERS_KEY = "Cricify"

/** Runs [block] holding this list's monitor, the lock the provider registries are guarded by. */
internal inline fun <T, R> List<T>.withLock(block: () -> R): R = synchronized(this, block)

class LiveTvViewModel : ViewModel() {

    // Internal so loading code in this package can write state directly; every write here goes
    // through update, which retries with compare-and-set so coroutines that change different
    // fields at once do not lose each other's changes.
    internal val _uiState = MutableStateFlow(LiveTvUiState())
    val uiState: StateFlow<LiveTvUiState> = _uiState.asStateFlow()

    // Only the latest search should deliver results: updateSearchQuery cancels this job before it
    // launches a new one.
    private var searchJob: Job? = null
    // playItem cancels this job, so only one channel is resolved at a time and an earlier tap
    // cannot open a picker after a newer one.
    private var playJob: Job? = null
    // loadAll cancels this job on every call, and ensureLoaded checks whether it is still active
    // before it starts another load.
    internal var loadJob: Job? = null

    // Application context saved by ensureLoaded or refresh, so selectProvider and later loads have
    // a context without keeping an Activity alive.
    internal var appContext: Context? = null

    // Set by loadAll before its job starts; ensureLoaded skips a reload only when this is true and
    // providers, categories and events are all non-empty.
    private var hasInitialized = false
    // Maps a normalized channel key to every indexed SearchResponse for that channel, across
    // providers; findAllChannelCandidates reads it to find other sources for the same channel.
    internal val channelIndex = ConcurrentHashMap<String, List<SearchResponse>>()
    // Held by findAllChannelCandidates for both its exact-key lookup and its full scan of
    // channelIndex, so the two reads see the same map.
    internal val indexLock = Any()

    // Collects one category's channels during a load, keeping the first channel for each trimmed,
    // lower-cased name, then freezes into a LiveChannelCategory through toCategory.
    class MutableCategoryBucket(
        val displayName: String,
        val providerName: String,
        val preferredIconUrl: String?,
        val orderIndex: Int
    ) {
        // Dedup key is the trimmed, lower-cased channel name, so "Star Sports " and "star sports"
        // count as one channel and only the first one added is kept.
        private val seenKeys = HashSet<String>()
        val channels = ArrayList<SearchResponse>()
        // Set to the first non-blank poster among accepted channels; toCategory uses it only when
        // preferredIconUrl is null.
        private var fallbackIcon: String? = null

        fun addChannels(newChannels: List<SearchResponse>) {
            for (ch in newChannels) {
                val key = ch.name.trim().lowercase()
                if (seenKeys.add(key)) {
                    channels.add(ch)
                    // Only channels that pass the dedup check can supply the icon, and once it is
                    // set later posters never replace it.
                    if (fallbackIcon == null && !ch.posterUrl.isNullOrBlank()) {
                        fallbackIcon = ch.posterUrl
                    }
                }
            }
        }

        // channels.toList() makes a new list, so later addChannels calls do not change a category
        // that was already returned.
        fun toCategory(): LiveChannelCategory {
            return LiveChannelCategory(
                name = displayName,
                iconUrl = preferredIconUrl ?: fallbackIcon,
                channels = channels.toList(),
                providerName = providerName
            )
        }

        // backfillMissingCricifyGenres compares channelCount with its threshold of 3 to decide
        // whether a bucket still needs filling.
        val channelCount: Int get() = channels.size
        val name: String get() = displayName
        val priority: Int get() = orderIndex
    }

    /**
     * Plugins can finish loading after this view model exists. Either event starts a load while
     * no load with live providers is running and events or categories are still empty.
     */
    private val onPluginsLoaded: (Boolean) -> Unit = {
        viewModelScope.launch(Dispatchers.Main) {
            // The body runs on the Main dispatcher, so the check and any load it starts run on the
            // main thread whatever thread raised the plugin event.
            onPluginsLoadedCoroutine()
        }
    }

    private suspend fun onPluginsLoadedCoroutine() = onPluginsLoadedCheck()

    // Favorites and the snapshot are read synchronously before the subscriptions, so state already
    // holds cached content when the first plugin event can start a load.
    init {
        loadFavorites()
        restoreSnapshotCache()
        // The same callback is registered for both events; onCleared has to remove both, or the
        // event holders keep a reference to this view model.
        MainActivity.afterPluginsLoadedEvent += onPluginsLoaded
        MainActivity.mainPluginsLoadedEvent += onPluginsLoaded
    }

    // Rebuilds events, sports channels and categories from the persisted snapshot. A failed read,
    // or a snapshot whose three lists are all empty, leaves state untouched. Otherwise it also
    // sets hasLiveProviders to true, so ensureLoaded treats a running load as one that has
    // providers.
    private fun restoreSnapshotCache() {
        val cached = runCatching {
            getKey<CachedLiveSnapshot>(LIVE_TV_SNAPSHOT_KEY)
        }.getOrNull()

        if (cached == null || (cached.events.isEmpty() && cached.categories.isEmpty() && cached.sports.isEmpty())) {
            return
        }

        // Events are parsed again from their stored items, and the league comes from homeListName
        // up to " | ". For example "IPL | Today" gives "IPL", and a name without the separator is
        // used whole.
        val restoredEvents = cached.events.map { e ->
            LiveEventParser.parse(e.toSearchResponse(), e.homeListName.substringBefore(" | "))
        }
        val restoredSports = cached.sports.map { s ->
            s.toSearchResponse()
        }
        val restoredCategories = cached.categories.map { c ->
            LiveChannelCategory(
                name = c.name,
                iconUrl = c.iconUrl,
                channels = c.channels.map { ch -> ch.toSearchResponse() },
                providerName = c.providerName
            )
        }

        // Restored lists fill only slots that are still empty, so data already loaded is never
        // replaced by the older snapshot.
        _uiState.update { state ->
            state.copy(
                events = if (state.events.isEmpty()) restoredEvents else state.events,
                categories = if (state.categories.isEmpty()) restoredCategories else state.categories,
                sportsChannels = if (state.sportsChannels.isEmpty()) restoredSports else state.sportsChannels,
                hasLiveProviders = true,
                availableProviders = listOf(ALL_LIVE_PROVIDERS_KEY)
            )
        }
    }

    // Saves a capped copy of the lists: at most 150 events, 200 sports channels and 120 channels
    // per category, while the number of categories has no cap. If all three lists are empty it
    // writes nothing, so an empty load never replaces an earlier snapshot.
    internal fun saveSnapshotCache(
        events: List<ParsedLiveEvent>,
        sports: List<SearchResponse>,
        categories: List<LiveChannelCategory>
    ) {
        if (events.isEmpty() && sports.isEmpty() && categories.isEmpty()) return
        // Failures while building or storing the snapshot are swallowed, because the snapshot only
        // serves as warm-start content.
        runCatching {
            // Events store leagueTitle as homeListName, and restoreSnapshotCache passes it back to
            // the parser; the homeListName stored for sports and category channels is never read
            // back.
            val snapshot = CachedLiveSnapshot(
                events = events.take(150).map { parsed ->
                    CachedLiveItem(
                        name = parsed.response.name,
                        url = parsed.response.url,
                        apiName = parsed.response.apiName,
                        posterUrl = parsed.response.posterUrl,
                        homeListName = parsed.leagueTitle
                    )
                },
                sports = sports.take(200).map { sport ->
                    CachedLiveItem(
                        name = sport.name,
                        url = sport.url,
                        apiName = sport.apiName,
                        posterUrl = sport.posterUrl,
                        homeListName = ""
                    )
                },
                categories = categories.map { category ->
                    CachedLiveCat(
                        name = category.name,
                        iconUrl = category.iconUrl,
                        providerName = category.providerName,
                        channels = category.channels.take(120).map { channel ->
                            CachedLiveItem(
                                name = channel.name,
                                url = channel.url,
                                apiName = channel.apiName,
                                posterUrl = channel.posterUrl,
                                homeListName = category.name
                            )
                        }
                    )
                }
            )
            setKey(LIVE_TV_SNAPSHOT_KEY, snapshot)
        }
    }

    override fun onCleared() {
        super.onCleared()
        MainActivity.afterPluginsLoadedEvent -= onPluginsLoaded
        MainActivity.mainPluginsLoadedEvent -= onPluginsLoaded
    }

    // Starts a non-forced load unless a suitable load is running or earlier results are complete.
    // The load gets the passed context, or else the current activity, or else the saved
    // application context.
    fun ensureLoaded(context: Context? = null) {
        context?.let { appContext = it.applicationContext }
        val activity = context ?: CommonActivity.activity ?: appContext
        val activeLoad = loadJob?.takeIf { it.isActive }

        // A running load is kept only when hasLiveProviders is true; otherwise a new load starts,
        // and loadAll cancels the old job.
        if (activeLoad?.isActive == true && _uiState.value.hasLiveProviders) return

        // Partial data still causes a reload, for example categories loaded but no events yet.
        if (hasInitialized &&
            _uiState.value.availableProviders.isNotEmpty() &&
            _uiState.value.categories.isNotEmpty() &&
            _uiState.value.events.isNotEmpty()
        ) return

        loadAll(activity, forceRefresh = false)
    }

    // Handles the context the same way as ensureLoaded but always forces a reload, cancelling any
    // load in progress.
    fun refresh(context: Context? = null) {
        context?.let { appContext = it.applicationContext }
        val activity = context ?: CommonActivity.activity ?: appContext
        loadAll(activity, forceRefresh = true)
    }

    // Any tab other than CATEGORIES clears selectedCategory; choosing CATEGORIES keeps the
    // category that is open.
    fun selectSubTab(tab: LiveTvSubTab) {
        _uiState.update {
            it.copy(
                subTab = tab,
                selectedCategory = if (tab == LiveTvSubTab.CATEGORIES) it.selectedCategory else null
            )
        }
    }

    fun selectSport(sport: SportKind) {
        _uiState.update { it.copy(selectedSport = sport) }
    }

    fun selectStatus(status: EventStatusFilter) {
        _uiState.update { it.copy(selectedStatus = status) }
    }

    // Does nothing when the key is already selected. Otherwise it clears the open category and the
    // remote results from the old provider, then forces a full reload with the saved context or
    // the current activity.
    fun selectProvider(providerKey: String) {
        if (_uiState.value.selectedProviderKey == providerKey) return
        _uiState.update { it.copy(selectedProviderKey = providerKey, selectedCategory = null, remoteSearchResults = emptyList()) }
        loadAll(appContext ?: CommonActivity.activity, forceRefresh = true)
    }

    fun openCategory(category: LiveChannelCategory) {
        _uiState.update { it.copy(selectedCategory = category) }
    }

    fun closeCategory() {
        _uiState.update { it.copy(selectedCategory = null) }
    }

    fun toggleFavoritesFilter() {
        _uiState.update { it.copy(showFavoritesOnly = !it.showFavoritesOnly) }
    }

    fun setSearchOpen(open: Boolean) {
        _uiState.update {
            if (open) it.copy(isSearchOpen = true)
            else it.copy(isSearchOpen = false, searchQuery = "", remoteSearchResults = emptyList(), isSearchingRemote = false)
        }
    }

    // The query is stored exactly as typed, but searching uses the trimmed text and needs at least
    // two characters. For example " a " trims to "a", which clears remote results instead of
    // searching. Each call cancels the previous search, so during fast typing only the last query
    // keeps running.
    fun updateSearchQuery(query: String) {
        _uiState.update { it.copy(searchQuery = query) }
        searchJob?.cancel()
        val q = query.trim()
        if (q.length < 2) {
            _uiState.update { it.copy(remoteSearchResults = emptyList(), isSearchingRemote = false) }
            return
        }
        searchJob = viewModelScope.launch {
            _uiState.update { it.copy(isSearchingRemote = true) }
            // Search uses the same filtered, sorted live provider list as loading, read before the
            // switch to IO.
            val providers = getTargetSearchProviders()
            val results = withContext(Dispatchers.IO) {
                searchProvidersResults(providers, q)
            }
            // The merged results keep provider order, because searchProvidersResults awaits the
            // deferreds in list order and not in the order they finish.
            _uiState.update { it.copy(isSearchingRemote = false, remoteSearchResults = results) }
        }
    }

    // Runs api.search on every provider at once, logs each failure and treats it as no results,
    // then merges in provider order and keeps the first item for each url and lower-cased name.
    private suspend fun searchProvidersResults(providers: List<MainAPI>, q: String): List<SearchResponse> {
        if (providers.isEmpty()) return emptyList()
        val results = ArrayList<SearchResponse>()
        val seen = HashSet<String>()

        val deferreds = providers.map { api ->
            CoroutineScope(coroutineContext).async {
                runCatching {
                    api.search(q).orEmpty()
                }.getOrElse { error ->
                    logError(error)
                    emptyList()
                }
            }
        }
        for (def in deferreds) {
            val searchResults = def.await()
            for (item in searchResults) {
                // For example, the same url returned as "Star Sports" and "STAR SPORTS" merges
                // into one entry, while the same name under two different urls stays twice.
                val key = "${item.url}|${item.name.lowercase()}"
                if (seen.add(key)) results.add(item)
            }
        }
        return results
    }

    // A favorite is identified by url and apiName. A match is removed, and otherwise a new entry
    // goes to the front. The whole list is written to storage as an array, the form loadFavorites
    // reads, before state is updated.
    fun toggleFavorite(item: SearchResponse) {
        val current = _uiState.value.favorites.toMutableList()
        val index = current.indexOfFirst {
            it.url == item.url && it.apiName == item.apiName
        }
        if (index >= 0) {
            current.removeAt(index)
        } else {
            current.add(0, FavoriteLiveChannel(item.name, item.url, item.apiName, item.posterUrl))
        }
        setKey(LIVE_TV_FAVORITES_KEY, current.toTypedArray())
        _uiState.update { it.copy(favorites = current) }
    }

    // When a provider with the favorite's apiName is registered, it builds the live search
    // response; otherwise the favorite converts itself.
    fun favoriteAsSearchResponse(fav: FavoriteLiveChannel): SearchResponse {
        val api = APIHolder.getApiFromNameNull(fav.apiName)
        return if (api != null) {
            api.newLiveSearchResponse(fav.name, fav.url, TvType.Live) {
                posterUrl = fav.posterUrl
            }
        } else {
            fav.toSearchResponse()
        }
    }

    // A missing key or a failed read gives an empty favorites list instead of an exception during
    // init.
    private fun loadFavorites() {
        val favorites = runCatching {
            getKey<Array<FavoriteLiveChannel>>(LIVE_TV_FAVORITES_KEY)?.toList() ?: emptyList()
        }.getOrElse { emptyList() }
        _uiState.update { it.copy(favorites = favorites) }
    }

    // Any one test is enough: the source plugin or name contains "cricify" ignoring case, or the
    // class name matches exactly.
    private fun isCricifyProvider(api: MainAPI): Boolean {
        val plugin = (api.sourcePlugin ?: "").lowercase()
        val name = api.name.lowercase()
        val className = api.javaClass.name
        return plugin.contains("cricify") || name.contains("cricify") || className == "com.cncverse.Cricify"
    }

    // Removes the two emoji and trims. If nothing is left, the trimmed original is returned, so "📺
    // News" becomes "News" while a name made only of those emoji stays unchanged.
    internal fun cleanCricifyCategoryTitle(name: String): String {
        return name.replace("📺", "")
            .replace("⚡", "")
            .trim()
            .ifBlank { name.trim() }
    }

    // Works on the cleaned, lower-cased title, so "⚡ Cricify Live Events" qualifies, and so does
    // any title that contains "live event".
    internal fun isCricifyLiveEventsApi(api: MainAPI): Boolean {
        val title = cleanCricifyCategoryTitle(api.name).lowercase()
        return title == "cricify live events" || title == "cricify" || title.contains("live event")
    }

    // Copies each registry while holding that list's lock, and a failed copy adds nothing. It then
    // keeps live-capable Cricify providers except the "None" and "Random" entries, and removes
    // duplicates by lower-cased name plus mainUrl, so an entry from allProviders wins over one
    // from apis. The result is sorted by providerPriority, then by cleaned name.
    internal fun snapshotLiveProviders(): List<MainAPI> {
        val apis = runCatching {
            APIHolder.apis.withLock { APIHolder.apis.toList() }
        }.getOrElse { emptyList() }
        val allProviders = runCatching {
            APIHolder.allProviders.withLock { APIHolder.allProviders.toList() }
        }.getOrElse { emptyList() }

        return (allProviders + apis).asSequence()
            .filter { api ->
                api.name != "None" && api.name != "Random" &&
                        api.supportedTypes.contains(TvType.Live) && isCricifyProvider(api)
            }
            .distinctBy { "${it.name.lowercase()}|${it.mainUrl}" }
            .sortedWith(
                compareBy<MainAPI> { providerPriority(it.name, it.sourcePlugin) }
                    .thenBy { cleanCricifyCategoryTitle(it.name).lowercase() }
            )
            .toList()
    }

    // Live-event providers first, then the bootstrap category order; unknown ones last.
    private fun providerPriority(name: String, sourcePlugin: String? = null): Int {
        val title = cleanCricifyCategoryTitle(name)
        val lower = title.lowercase()
        if (lower.contains("live event") || lower == "cricify") return -1
        // For example, "Cricify Live Events" returns -1 above, and a title with no bootstrap
        // metadata gets 500.
        return LiveTvPluginBootstrap.getCricifyCategoryMeta(title)?.orderIndex ?: 500
    }

    private fun getTargetSearchProviders(): List<MainAPI> = snapshotLiveProviders()

    // Requests page 1 of every main-page section of the provider in parallel, each limited to
    // timeoutMs. A section that times out or throws becomes null and is dropped, so the result can
    // be shorter than api.mainPage or empty.
    internal suspend fun fetchProviderMainPage(api: MainAPI, timeoutMs: Long = 25_000L): List<HomePageResponse> =
        coroutineScope {
            api.mainPage.map { data ->
                async {
                    runCatching {
                        withTimeoutOrNull(timeoutMs) {
                            api.getMainPage(1, MainPageRequest(data.name, data.data, data.horizontalImages))
                        }
                    }.getOrNull()
                }
            }.awaitAll().filterNotNull()
        }

    // True when at least one item, in any list of any page, has both a non-blank name and a
    // non-blank url.
    private fun hasAnyValidItems(pages: List<HomePageResponse>): Boolean {
        return pages.any { page ->
            page.items.any { list ->
                list.list.any { it.name.isNotBlank() && it.url.isNotBlank() }
            }
        }
    }

    // Lets code in this package call pages.hasAnyValidItems() on a list directly.
    internal fun List<HomePageResponse>.hasAnyValidItems() = hasAnyValidItems(this)

    /**
     * Starting a load cancels the previous one. `hasInitialized` is set before launching, so
     * `ensureLoaded` sees the load as started. The load is [loadAllInternal]: the playlist
     * bootstrap first, then every live provider in parallel.
     */
    internal fun loadAll(context: Context?, forceRefresh: Boolean) {
        loadJob?.cancel()
        hasInitialized = true
        _uiState.update {
            it.copy(
                isLoadingEvents = true,
                isLoadingChannels = true,
                isLoadingExtras = true,
                isRefreshing = true,
                errorMessage = null
            )
        }

        loadJob = viewModelScope.launch {
            try {
                loadAllInternal(context, forceRefresh)
                // On success this block clears only isRefreshing.
                _uiState.update { it.copy(isRefreshing = false) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a load superseded by a newer `loadAll` stops
                // quietly. Otherwise it would be logged as an error and would overwrite the
                // loading flags and `errorMessage` of the newer load.
                throw e
            } catch (e: Throwable) {
                // Any other failure turns off every loading flag and shows the exception message;
                // a null message leaves errorMessage null.
                logError(e)
                _uiState.update {
                    it.copy(
                        isLoadingEvents = false,
                        isLoadingChannels = false,
                        isLoadingExtras = false,
                        isRefreshing = false,
                        errorMessage = e.message
                    )
                }
            }
        }
    }

    // Lower numbers sort first, the checks run from top to bottom, and the first match wins. For
    // example "Sony News" matches "sony" at 5 before "news" at 9, "Sunrise Kids" matches "sun" at
    // 8, and a name that matches nothing gets 20.
    internal fun categorySortPriority(name: String): Int {
        val lower = name.lowercase()
        return when {
            lower == "sports" || lower == "world sports" -> 0
            lower == "india" || lower.contains("hindi") -> 1
            lower.contains("tata") -> 2
            lower.contains("jiotv") || lower.contains("jio ind") -> 3
            lower.contains("hotstar") -> 4
            lower.contains("sonyliv") || lower.contains("sony") -> 5
            lower.contains("zee5") -> 6
            lower.contains("fancode") -> 7
            lower.contains("sun") -> 8
            lower.contains("news") -> 9
            lower.contains("kids") -> 10
            lower.contains("music") -> 11
            lower.contains("discovery") -> 12
            else -> 20
        }
    }

    // Lists the sources to try for a channel. The item itself comes first, then indexed entries
    // under the same normalized key, then entries under any other key that
    // LiveEventParser.channelsMatch accepts; each group is sorted by providerPriority of its
    // apiName. A duplicate by lower-cased apiName plus url keeps its first position. When the key
    // is blank, only the item is returned.
    private fun findAllChannelCandidates(item: SearchResponse): List<SearchResponse> {
        val key = LiveEventParser.normalizeChannelKey(item.name)
        val seen = HashSet<String>()
        val candidates = mutableListOf<SearchResponse>()

        fun addUnique(sr: SearchResponse) {
            val k = "${sr.apiName.lowercase()}|${sr.url}"
            if (seen.add(k)) candidates.add(sr)
        }

        addUnique(item)

        if (key.isNotBlank()) {
            synchronized(indexLock) {
                channelIndex[key]?.sortedBy { providerPriority(it.apiName, it.apiName) }?.forEach { addUnique(it) }

                // This scan visits every key in the index while holding the lock, so its cost
                // grows with the size of the index.
                for ((indexedKey, mappings) in channelIndex) {
                    if (indexedKey != key && LiveEventParser.channelsMatch(key, indexedKey)) {
                        mappings.sortedBy { providerPriority(it.apiName, it.apiName) }.forEach { addUnique(it) }
                    }
                }
            }
        }

        return candidates
    }

    fun dismissStreamPicker() {
        _uiState.update { it.copy(streamPicker = null) }
    }

    // Does nothing unless a picker is showing, and closes the picker even when activity is null.
    // The chosen link goes first, followed by the picker's other links in their order; entries
    // with the same url and name as the choice are skipped, so the choice appears only once.
    fun playResolvedLink(activity: Activity?, selected: ResolvedLiveLink) {
        val picker = _uiState.value.streamPicker ?: return
        _uiState.update { it.copy(streamPicker = null) }
        activity ?: return

        val orderedLinks = mutableListOf<ExtractorLink>()
        orderedLinks.add(selected.link)
        for (link in picker.links) {
            if (link.link.url != selected.link.url || link.link.name != selected.link.name) {
                orderedLinks.add(link.link)
            }
        }

        launchPlayer(
            activity = activity,
            item = picker.primaryItem,
            response = picker.primaryPage,
            candidates = picker.cachedMatches,
            allLiveProviders = snapshotLiveProviders(),
            preloadedLinks = orderedLinks
        )
    }

    // Cancels any earlier attempt and shows the cleaned channel name as the loading label. A
    // coroutine then collects the candidate sources, loads the item's page from its provider on
    // IO, and resolves links from every source. A loaded page that is neither a
    // LiveStreamLoadResponse nor a MovieLoadResponse opens the normal result screen instead of
    // playing.
    fun playItem(activity: Activity?, item: SearchResponse) {
        activity ?: return

        playJob?.cancel()
        _uiState.update {
            it.copy(playingChannelName = LiveEventParser.cleanChannelDisplayName(item.name), streamPicker = null)
        }

        playJob = viewModelScope.launch {
            runCatching {
                val allProviders = snapshotLiveProviders()
                val matches = findAllChannelCandidates(item)

                // When the provider is not registered, page stays null and link resolution depends
                // only on the item and its matches.
                val provider = APIHolder.getApiFromNameNull(item.apiName)
                val page = if (provider != null) {
                    withContext(Dispatchers.IO) {
                        provider.load(item.url)
                    }
                } else {
                    null
                }

                val resolvedUrl = when (page) {
                    is LiveStreamLoadResponse -> page.dataUrl
                    is MovieLoadResponse -> page.dataUrl
                    else -> null
                }

                if (page != null && resolvedUrl == null) {
                    _uiState.update { it.copy(playingChannelName = null) }
                    activity.loadSearchResult(item)
                    return@launch
                }

                val links = withContext(Dispatchers.IO) {
                    resolvedPlayback(item, page, matches, allProviders)
                }

                _uiState.update { it.copy(playingChannelName = null) }

                // With any links, the user chooses in a stream picker and playResolvedLink starts
                // playback; the picker keeps the page and matches so they need not be fetched
                // again.
                if (links.isNotEmpty()) {
                    _uiState.update {
                        it.copy(
                            streamPicker = LiveStreamPickerState(
                                channelName = LiveEventParser.cleanChannelDisplayName(item.name),
                                posterUrl = page?.posterUrl ?: item.posterUrl,
                                primaryItem = item,
                                primaryPage = page,
                                cachedMatches = matches,
                                links = links
                            )
                        )
                    }
                    return@launch
                }

                // Nothing resolved up front; hand the candidates to the fallback generator
                launchPlayer(
                    activity = activity,
                    item = item,
                    response = page,
                    candidates = matches,
                    allLiveProviders = allProviders,
                    preloadedLinks = emptyList()
                )
            }.onFailure { error ->
                logError(error)
                // Any thrown error, including a failed provider load, clears both the label and
                // the picker and opens the result screen instead.
                _uiState.update { it.copy(playingChannelName = null, streamPicker = null) }
                activity.loadSearchResult(item)
            }
        }
    }

    // Every link of the channel and its matches, ranked, with an HLS master expanded into variants.
    private suspend fun resolvedPlayback(
        item: SearchResponse,
        page: LoadResponse?,
        matches: List<SearchResponse>,
        apis: List<MainAPI>
    ): List<ResolvedLiveLink> = LiveTvFallbackGenerator.resolveChannelLinks(item.name, item, page, matches, apis)

    // Wraps the channel as a single episode at index 0 and passes it to LiveTvFallbackGenerator
    // with the candidates and any preloaded links. Each episode field prefers the loaded page and
    // falls back to the search item.
    private fun launchPlayer(
        activity: Activity,
        item: SearchResponse,
        response: LoadResponse?,
        candidates: List<SearchResponse>,
        allLiveProviders: List<MainAPI>,
        preloadedLinks: List<ExtractorLink>
    ) {
        // Only these two response types carry a dataUrl; in any other case the episode data is
        // item.url.
        val dataUrl = when (response) {
            is LiveStreamLoadResponse -> response.dataUrl
            is MovieLoadResponse -> response.dataUrl
            else -> null
        }
        // Without an id, the url's hashCode is used, which is the same for the same url, and it
        // serves as both episode id and parent id.
        val id = item.id ?: item.url.hashCode()
        val generator = LiveTvFallbackGenerator(
            episodes = listOf(
                buildResultEpisode(
                    headerName = response?.name ?: item.name,
                    name = response?.name ?: item.name,
                    poster = response?.posterUrl ?: item.posterUrl,
                    episode = 0,
                    seasonIndex = null,
                    season = null,
                    data = dataUrl ?: item.url,
                    apiName = response?.apiName ?: item.apiName,
                    id = id,
                    index = 0,
                    rating = null,
                    description = response?.plot,
                    isFiller = null,
                    tvType = response?.type ?: TvType.Live,
                    parentId = id
                )
            ),
            primaryPage = response,
            channelName = item.name,
            primaryItem = item,
            cachedMatches = candidates,
            allLiveProviders = allLiveProviders,
            preloadedLinks = preloadedLinks
        )
        // Navigation to the player happens inside the callback given to showAdForPlayback, not
        // directly.
        UnityPassHelper.showAdForPlayback(activity) {
            activity.navigate(
                R.id.global_to_navigation_player,
                GeneratorPlayer.newInstance(generator, 0)
            )
        }
    }

    // Fills missing or thin genre buckets from keyword matches on the channel list.
    internal fun backfillMissingCricifyGenres(
        accCategories: LinkedHashMap<String, MutableCategoryBucket>,
        allChannels: List<SearchResponse>,
        sportsChannels: List<SearchResponse>
    ) {
        // A genre is changed only when its bucket is missing or holds fewer than 3 channels, and
        // an empty candidate list is ignored. A new bucket takes its title, icon and order from
        // bootstrap metadata when there is any; otherwise it uses the genre name, no icon and
        // categorySortPriority. For example, a News bucket with 2 channels gets the keyword
        // matches added with duplicate names removed, while one with 3 channels is left alone.
        fun addGenreIfMissing(genre: String, channels: List<SearchResponse>) {
            if (channels.isEmpty()) return
            val key = LiveEventParser.normalizeCategoryKey(genre)
            var bucket = accCategories[key]
            if (bucket != null && bucket.channelCount >= 3) return
            val meta = LiveTvPluginBootstrap.getCricifyCategoryMeta(genre)
            if (bucket == null) {
                bucket = MutableCategoryBucket(
                    meta?.title ?: genre,
                    "Cricify",
                    meta?.iconUrl,
                    meta?.orderIndex ?: categorySortPriority(genre)
                )
                accCategories[key] = bucket
            }
            bucket.addChannels(channels)
        }

        // The text to match is the name, the language (only for a LiveSearchResponse) and apiName,
        // lower-cased, so a keyword found in any of them counts.
        fun channelText(channel: SearchResponse): String {
            val lang = (channel as? LiveSearchResponse)?.lang ?: ""
            return "${channel.name} $lang ${channel.apiName}".lowercase()
        }

        // Channels with posters come first, then they are ordered by sportsChannelPriority. The
        // order matters because addChannels keeps the first of any duplicate names and takes the
        // first poster as the fallback icon.
        addGenreIfMissing(
            "Sports",
            sportsChannels.sortedWith(
                compareByDescending<SearchResponse> { !it.posterUrl.isNullOrBlank() }
                    .thenBy { sportsChannelPriority(it.name) }
            )
        )

        // India matches on the provider apiName or on keywords in the text. Some keywords end in a
        // space, so "sun " matches only when another word follows it.
        addGenreIfMissing("India", allChannels.filter { channel ->
            val text = channelText(channel)
            val api = channel.apiName.lowercase()
            listOf("jiotv", "sun ", "dish tv", "sonyliv", "fancode", "waves").any { api.contains(it) } ||
                    listOf("hindi", "india", "star plus", "zee tv", "sony sab", "colors", "dangal")
                        .any { text.contains(it) }
        })

        // Each genre filters the whole channel list on its own, so one channel can land in several
        // genres.
        addGenreIfMissing("News", allChannels.filter { channel ->
            val text = channelText(channel)
            listOf(
                "news", "aaj tak", "abp ", "ndtv", "republic", "times now", "cnn", "bbc", "al jazeera", "tv9", "wion"
            ).any { text.contains(it) }
        })

        addGenreIfMissing("Discovery", allChannels.filter { channel ->
            val text = channelText(channel)
            listOf(
                "discovery", "nat geo", "national geographic", "animal planet", "history", "infotainment",
                "science", "tlc", "travel"
            ).any { text.contains(it) }
        })

        addGenreIfMissing("Kids", allChannels.filter { channel ->
            val text = channelText(channel)
            listOf(
                "kids", "cartoon", "pogo", "nick", "hungama", "disney", "sonic", "chutti", "kushi", "kochu"
            ).any { text.contains(it) }
        })

        addGenreIfMissing("Musics", allChannels.filter { channel ->
            val text = channelText(channel)
            listOf("music", "9xm", "mastiii", "zoom", "mtv", "zing", "b4u music", "sangeet").any { text.contains(it) }
        })

        // These are plain substring tests, so any name or provider containing "max" or "gold",
        // such as "Maxx Sports", also goes into Movies.
        addGenreIfMissing("Movies", allChannels.filter { channel ->
            val text = channelText(channel)
            listOf("movie", "cinema", "gold", "max", "pix", "bollywood", "b4u", "filmy").any { text.contains(it) }
        })

        addGenreIfMissing("Bangla", allChannels.filter { channel ->
            val text = channelText(channel)
            val api = channel.apiName.lowercase()
            listOf("bd", "toffee").any { api.contains(it) } ||
                    listOf("bangla", "bengali", "jalsha", "somoy", "jamuna", "channel i", "ntv bd")
                        .any { text.contains(it) }
        })

        // "pk" is matched as a substring of the provider name, so every channel of any provider
        // whose apiName contains those two letters counts as Pakistan.
        addGenreIfMissing("Pakistan", allChannels.filter { channel ->
            val text = channelText(channel)
            val api = channel.apiName.lowercase()
            listOf("pk", "tapmad").any { api.contains(it) } ||
                    listOf("pakistan", "urdu", "ptv", "geo ", "ary ", "hum ", "express").any { text.contains(it) }
        })
    }

    // Lower is better; names matching no known network sort after all of them.
    internal fun sportsChannelPriority(name: String): Int {
        val lower = name.lowercase()
        val priorities = listOf(
            "tnt sports", "bein sports", "star sports", "astro cricket", "t sports", "willow", "fox cricket",
            "sky sports cricket", "sky sports", "a sports", "sony sports", "sony ten", "fancode", "ptv sports",
            "starzplay", "ten sports", "sportv", "tsn", "formula", "tyc sports", "wwe", "nba", "spotv",
            "fox sports", "eurosport", "dazn", "espn", "ufc"
        )
        // The list order is the ranking, and the first listed substring found wins. For example
        // "Sky Sports Cricket HD" matches "sky sports cricket" at 7 before "sky sports" at 8. A
        // name with no match gets 28 + 10 = 38.
        val index = priorities.indexOfFirst { lower.contains(it) }
        return if (index >= 0) index else priorities.size + 10
    }

    companion object {
        @Volatile private var preloadStarted = false
        @Volatile private var preloaderVm: LiveTvViewModel? = null

        /**
         * Double-checked locking: the volatile field is read without the lock, and only when it is
         * null does the synchronized block check again and create the instance, so callers running
         * at the same time get one shared instance.
         */
        fun getOrCreateShared(): LiveTvViewModel {
            return preloaderVm ?: synchronized(this) {
                preloaderVm ?: LiveTvViewModel().also { preloaderVm = it }
            }
        }

        /**
         * A null context returns before the flag is set, so a later call with a context can still
         * start the preload. ensureLoaded gets the application context, which the shared view
         * model keeps for later loads.
         */
        fun preloadInBackground(context: Context?) {
            val appContext = context?.applicationContext ?: return
            if (preloadStarted) return
            preloadStarted = true

            val vm = getOrCreateShared()
            // Main.immediate runs the launched body at once when the caller is already on the main
            // thread, and SupervisorJob keeps a failure from cancelling the scope.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

            scope.launch {
                vm.ensureLoaded(appContext)
            }
        }
    }
}
