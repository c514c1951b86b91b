/*
 * Shows a tab strip of media categories, loads rows of home-page lists for the selected tab, and
 * lets the user search within that tab. All screen state lives in remembered MutableState holders
 * inside Content. A LaunchedEffect keyed on the tab and a reload counter drives loading, and
 * refresh, Retry and plugin-load events all bump that counter. Search is submitted from the
 * keyboard action or the Search button into runTabSearch, and the body shows either search results
 * or home rows depending on whether activeSearchQuery is non-blank. On TV or emulator layouts the
 * search box is a focusable placeholder that becomes a text field only while editing, with OK and
 * Back moving focus and the keyboard.
 */
package com.elvarex.cloudstream3.ui.livetv

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.ui.settings.Globals
import com.elvarex.cloudstream4.compose.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LiveTvScreen : Screen {

    @Composable
    override fun Content() {
        val context = LocalContext.current
        // Keyed on context, so the lookup reruns only when the context changes; the result is
        // handed to both the row and grid item builders.
        val activity = remember(context) { context.findActivity() }
        val scope = rememberCoroutineScope()
        val keyboard = LocalSoftwareKeyboardController.current

        // Starts on LIVE_TV. Changing it reruns the load effect, and the tab chips also clear all
        // search state when they set it.
        val selectedTab = remember { mutableStateOf<MultiMediaTab>(MultiMediaTab.LIVE_TV) }

        // The value itself means nothing; only its changes matter, because it is a key of the load
        // effect. Refresh, Retry and both plugin events increment it.
        val reloadCounter = remember { mutableIntStateOf(0) }

        // Starts true so the first frame shows the spinner instead of an empty list before the
        // load effect has run.
        val isLoading = remember { mutableStateOf(true) }

        // Null means no error; a non-null message replaces the rows with that text and a Retry
        // button.
        val loadError = remember { mutableStateOf<String?>(null) }

        val homePages = remember { mutableStateOf<List<HomePageList>>(emptyList()) }

        // searchQuery is the live text in the box, while activeSearchQuery is the trimmed query
        // last submitted and decides whether the body shows search or home rows. For example,
        // typing "news " leaves activeSearchQuery unchanged until submit, which then sets it to
        // "news".
        val searchQuery = remember { mutableStateOf("") }
        val activeSearchQuery = remember { mutableStateOf("") }
        val isSearching = remember { mutableStateOf(false) }
        val searchResults = remember { mutableStateOf<List<SearchResponse>>(emptyList()) }
        val searchError = remember { mutableStateOf<String?>(null) }

        // Posting through the main looper keeps the counter increment on the main thread,
        // whichever thread raises the plugin events.
        val mainHandler = remember { Handler(Looper.getMainLooper()) }

        // Reload the current tab whenever plugins finish loading
        DisposableEffect(Unit) {
            // Holding the lambda in a val lets onDispose remove the very instance that was
            // registered; a fresh lambda there would not match it.
            val pluginsLoadedListener: (Boolean) -> Unit = {
                mainHandler.post {
                    // The Boolean argument is ignored, so every event triggers a reload whatever
                    // its value.
                    reloadCounter.intValue++
                }
            }
            // Registered on both events, so one plugin load that raises both causes two increments
            // and the tab may load twice.
            MainActivity.mainPluginsLoadedEvent.plusAssign(pluginsLoadedListener)
            MainActivity.afterPluginsLoadedEvent.plusAssign(pluginsLoadedListener)
            // With a Unit key, registration happens once when the screen enters composition and is
            // undone only when it leaves.
            onDispose {
                MainActivity.mainPluginsLoadedEvent.minusAssign(pluginsLoadedListener)
                MainActivity.afterPluginsLoadedEvent.minusAssign(pluginsLoadedListener)
            }
        }

        val isTvLayout = Globals.isLayout(Globals.TV or Globals.EMULATOR)
        // Reports scrolling to the nav bar and consumes nothing. remember keeps the same instance
        // across recompositions.
        val glossyScrollConnection = remember { GlossyScrollConnection(isTvLayout) }

        // Keyed on both tab and counter, so a refresh on the same tab also reruns it. It sets
        // loading, clears the error and pages, then loads the tab's rows.
        LaunchedEffect(selectedTab.value, reloadCounter.intValue) {
            loadLiveTvRows(isLoading, loadError, homePages, selectedTab)
        }

        val surface = MaterialTheme.colorScheme.background
        val surfaceVariant = MaterialTheme.colorScheme.surfaceContainer
        val textPrimary = MaterialTheme.colorScheme.onBackground
        val textSecondary = MaterialTheme.colorScheme.onSurfaceVariant

        // Phone in portrait gets 96.dp and every other case 20.dp. For example, a TV gives 20, a
        // phone in landscape gives 20, and a phone in portrait gives 96. The value is used as the
        // bottom content padding of both the grid and the row list, so their last items can scroll
        // up past that gap.
        val bottomPadding = if (!isTvLayout && !Globals.isLandscape()) 96.dp else 20.dp

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(surface)
                .nestedScroll(glossyScrollConnection)
        ) {
            // Non-TV layouts pad for the status bar insets; TV layouts use a fixed 12.dp top
            // padding instead.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        if (!isTvLayout) Modifier.windowInsetsPadding(WindowInsets.statusBars)
                        else Modifier.padding(top = 12.dp)
                    )
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "MultiMedia",
                        color = textPrimary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Only drives the yellow border, so D-pad users can see which control has
                    // focus.
                    val isRefreshFocused = remember { mutableStateOf(false) }
                    // Both the click and the key handler below end in the same counter increment,
                    // which reruns the load for the current tab.
                    IconButton(
                        onClick = { scope.launch { reloadCounter.intValue++ } },
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(surfaceVariant.copy(alpha = 0.75f))
                            .then(
                                if (isRefreshFocused.value) Modifier.border(2.dp, TvFocusYellow, RoundedCornerShape(12.dp))
                                else Modifier
                            )
                            .onFocusChanged { isRefreshFocused.value = it.isFocused }
                            .onPreviewKeyEvent { event ->
                                if (event.type == KeyEventType.KeyUp &&
                                    (event.key == Key.DirectionCenter || event.key == Key.Enter)
                                ) {
                                    // Only the KeyUp of DirectionCenter or Enter is consumed here
                                    // by returning true; KeyDown and every other key return false
                                    // and carry on to other handlers.
                                    scope.launch { reloadCounter.intValue++ }
                                    true
                                } else {
                                    false
                                }
                            }
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_refresh),
                            contentDescription = "Refresh",
                            tint = textPrimary
                        )
                    }
                }

                LazyRow(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Keyed by enum name, so each chip keeps its remembered focus flag across
                    // recompositions.
                    items(MultiMediaTab.entries, key = { it.name }) { tab ->
                        val isFocused = remember { mutableStateOf(false) }
                        val isSelected = selectedTab.value == tab
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(20.dp))
                                .background(if (isSelected) AccentOrange else surfaceVariant)
                                .border(
                                    width = if (isFocused.value) 2.dp else 0.dp,
                                    color = if (isFocused.value) TvFocusYellow else Color.Transparent,
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .onFocusChanged { isFocused.value = it.isFocused }
                                .focusable()
                                .clickable {
                                    // Picking a tab wipes the typed text, active query, results
                                    // and error. Clearing activeSearchQuery switches the body back
                                    // to home rows, and the tab change reruns the load effect. A
                                    // search still running for the old tab fails its tab check in
                                    // runTabSearch and writes nothing.
                                    selectedTab.value = tab
                                    searchQuery.value = ""
                                    activeSearchQuery.value = ""
                                    searchResults.value = emptyList()
                                    searchError.value = null
                                }
                                .padding(horizontal = 14.dp, vertical = 8.dp)
                        ) {
                            Text(
                                text = tab.label,
                                color = if (isSelected) Color.White else textPrimary,
                                fontSize = 13.sp
                            )
                        }
                    }
                }

                // isSearchBoxFocused follows focus of either the TV placeholder box or the text
                // field. isEditingSearch decides whether TV layouts show the text field at all.
                // The two requesters move focus between the placeholder and the field.
                val isSearchBoxFocused = remember { mutableStateOf(false) }
                val isEditingSearch = remember { mutableStateOf(false) }
                val searchBoxFocusRequester = remember { FocusRequester() }
                val textFieldFocusRequester = remember { FocusRequester() }

                // Keyed on the editing flag, so it runs each time editing starts. requestFocus
                // throws when the requester is not yet attached to a node, and runCatching
                // swallows that instead of crashing.
                LaunchedEffect(isEditingSearch.value) {
                    if (isEditingSearch.value) {
                        runCatching { textFieldFocusRequester.requestFocus() }
                        keyboard?.show()
                    }
                }

                // The border stays highlighted while editing, even after focus has moved from the
                // placeholder into the text field.
                val searchHighlighted = isSearchBoxFocused.value || isEditingSearch.value
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(surfaceVariant.copy(alpha = 0.9f))
                        .border(
                            width = if (!searchHighlighted) 1.dp else 2.dp,
                            color = if (!searchHighlighted) Color.White.copy(alpha = 0.12f) else TvFocusYellow,
                            shape = RoundedCornerShape(14.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Icon(
                        painter = painterResource(R.drawable.search_icon),
                        contentDescription = "Search",
                        modifier = Modifier.size(18.dp),
                        tint = textSecondary
                    )
                    Spacer(Modifier.width(10.dp))
                    // On TV layouts the text field only opens once OK is pressed on the box
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .then(
                                if (isTvLayout && !isEditingSearch.value) {
                                    // Only applied on TV while not editing. Once editing starts
                                    // this becomes a bare Modifier, and focus belongs to the text
                                    // field inside.
                                    Modifier
                                        .focusRequester(searchBoxFocusRequester)
                                        .onFocusChanged { isSearchBoxFocused.value = it.isFocused }
                                        .focusable()
                                        .onPreviewKeyEvent { event ->
                                            if (event.type == KeyEventType.KeyUp &&
                                                (event.key == Key.DirectionCenter || event.key == Key.Enter)
                                            ) {
                                                // Switching to editing recomposes this Box to show
                                                // the text field, and the effect keyed on this flag
                                                // then focuses it and shows the keyboard.
                                                isEditingSearch.value = true
                                                true
                                            } else {
                                                false
                                            }
                                        }
                                        .clickable { isEditingSearch.value = true }
                                        .padding(vertical = 4.dp)
                                } else {
                                    Modifier
                                }
                            )
                    ) {
                        // The TV placeholder shows the typed query if there is one; otherwise it
                        // shows a hint that names the current tab.
                        if (isTvLayout && !isEditingSearch.value) {
                            Text(
                                text = if (searchQuery.value.isEmpty()) {
                                    "Search " + selectedTab.value.label + "... (Press OK to type)"
                                } else {
                                    searchQuery.value
                                },
                                color = if (searchQuery.value.isEmpty()) textSecondary.copy(alpha = 0.7f) else textPrimary,
                                fontSize = 14.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        } else {
                            // The hint is drawn in the same Box underneath the empty text field.
                            // Non-TV layouts always take this branch.
                            if (searchQuery.value.isEmpty()) {
                                Text(
                                    text = "Search " + selectedTab.value.label + "...",
                                    color = textSecondary.copy(alpha = 0.7f),
                                    fontSize = 14.sp
                                )
                            }
                            BasicTextField(
                                value = searchQuery.value,
                                onValueChange = {
                                    searchQuery.value = it
                                    if (it.isBlank()) {
                                        // Only a blank edit (empty or spaces only) touches search
                                        // state, and it drops straight back to home rows without a
                                        // submit. Non-blank edits leave the shown results alone
                                        // until the next submit.
                                        activeSearchQuery.value = ""
                                        searchResults.value = emptyList()
                                        searchError.value = null
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .focusRequester(textFieldFocusRequester)
                                    .onPreviewKeyEvent { event ->
                                        if (isTvLayout && event.type == KeyEventType.KeyDown && event.key == Key.Back) {
                                            // On TV, Back on KeyDown closes the keyboard, leaves
                                            // editing and returns focus to the placeholder.
                                            // Returning true keeps that Back press from reaching
                                            // other handlers.
                                            keyboard?.hide()
                                            isEditingSearch.value = false
                                            runCatching { searchBoxFocusRequester.requestFocus() }
                                            true
                                        } else {
                                            false
                                        }
                                    }
                                    .onFocusChanged {
                                        // On TV, losing focus (for example, D-pad moving off the
                                        // field) ends editing, so the placeholder comes back.
                                        isSearchBoxFocused.value = it.isFocused
                                        if (!it.isFocused && isTvLayout) {
                                            isEditingSearch.value = false
                                        }
                                    },
                                textStyle = TextStyle(color = textPrimary, fontSize = 14.sp),
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                                keyboardActions = KeyboardActions(onSearch = {
                                    isEditingSearch.value = false
                                    keyboard?.hide()
                                    runTabSearch(keyboard, scope, activeSearchQuery, searchResults, searchError, isSearching, selectedTab, searchQuery.value)
                                    if (isTvLayout) {
                                        // The placeholder box only regains its focusRequester
                                        // after recomposition, so runCatching covers the case
                                        // where it is not attached yet.
                                        runCatching { searchBoxFocusRequester.requestFocus() }
                                    }
                                }),
                                singleLine = true,
                                cursorBrush = SolidColor(AccentOrange),
                            )
                        }
                    }

                    // The clear button exists only while there is text, and its focus flag is
                    // remembered inside this branch, so it starts fresh each time the button
                    // reappears.
                    if (searchQuery.value.isNotEmpty()) {
                        val isClearFocused = remember { mutableStateOf(false) }
                        Spacer(Modifier.width(6.dp))
                        Text(
                            text = "\u2715",
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .border(
                                    width = if (isClearFocused.value) 1.5.dp else 0.dp,
                                    color = if (isClearFocused.value) TvFocusYellow else Color.Transparent,
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .onFocusChanged { isClearFocused.value = it.isFocused }
                                .focusable()
                                .clickable {
                                    // Resets typed text and the whole search view and leaves
                                    // editing; isSearching is not touched, but it is not shown
                                    // once activeSearchQuery is blank.
                                    searchQuery.value = ""
                                    activeSearchQuery.value = ""
                                    searchResults.value = emptyList()
                                    searchError.value = null
                                    isEditingSearch.value = false
                                }
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            color = textSecondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    val isSearchButtonFocused = remember { mutableStateOf(false) }
                    Spacer(Modifier.width(6.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(AccentOrange)
                            .border(
                                width = if (isSearchButtonFocused.value) 2.dp else 0.dp,
                                color = if (isSearchButtonFocused.value) TvFocusYellow else Color.Transparent,
                                shape = RoundedCornerShape(10.dp)
                            )
                            .onFocusChanged { isSearchButtonFocused.value = it.isFocused }
                            .focusable()
                            .clickable {
                                // Same submit path as the keyboard's Search action, except that
                                // focus is not moved back to the placeholder afterwards.
                                isEditingSearch.value = false
                                keyboard?.hide()
                                runTabSearch(keyboard, scope, activeSearchQuery, searchResults, searchError, isSearching, selectedTab, searchQuery.value)
                            }
                            .padding(horizontal = 12.dp, vertical = 5.dp)
                    ) {
                        Text(
                            text = "Search",
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }

                Spacer(Modifier.height(6.dp))

                Box(modifier = Modifier.fillMaxSize()) {
                    // A non-blank submitted query takes over the body. Inside, the spinner wins
                    // over the error, and the error wins over the grid.
                    if (activeSearchQuery.value.isNotBlank()) {
                        when {
                            isSearching.value -> {
                                Column(
                                    modifier = Modifier.align(Alignment.Center),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    CircularProgressIndicator(color = AccentOrange)
                                    Spacer(Modifier.height(10.dp))
                                    Text(
                                        text = "Searching " + selectedTab.value.label + "...",
                                        color = textSecondary,
                                        fontSize = 13.sp
                                    )
                                }
                            }
                            // searchError carries either the failure message or the no-results
                            // message written by runTabSearch, so an empty result shows as text
                            // rather than an empty grid.
                            searchError.value != null -> {
                                Text(
                                    text = searchError.value ?: "No results",
                                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 24.dp),
                                    color = textSecondary,
                                    fontSize = 14.sp
                                )
                            }
                            else -> {
                                // Adaptive fits as many columns of at least 116.dp as the width
                                // allows. For example, 400.dp wide minus 32.dp of side padding
                                // leaves 368.dp; three columns with two 12.dp gaps would need
                                // 372.dp, so two columns are used.
                                LazyVerticalGrid(
                                    columns = GridCells.Adaptive(116.dp),
                                    modifier = Modifier.fillMaxSize(),
                                    contentPadding = PaddingValues(start = 16.dp, top = 6.dp, end = 16.dp, bottom = bottomPadding),
                                    verticalArrangement = Arrangement.spacedBy(14.dp),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                                ) {
                                    // The item builder is rebuilt with the current results and
                                    // activity each time the grid content runs, and items are then
                                    // addressed by index.
                                    val resultContent = LiveTvGridItemContent(searchResults.value, surfaceVariant, textPrimary, activity)
                                    // The key lambda joins apiName, url and name. runTabSearch
                                    // already drops duplicates by apiName and url, so these keys
                                    // are distinct, which lazy grids require.
                                    items(
                                        searchResults.value.size,
                                        key = LiveTvGridItemKey({ (it as SearchResponse).let { r -> r.apiName + "::" + r.url + "::" + r.name } }, searchResults.value)
                                    ) { index -> resultContent(this, index) }
                                }
                            }
                        }
                    } else {
                        when {
                            // Shown only when no search is active; isLoading is owned by
                            // loadLiveTvRows through the load effect.
                            isLoading.value -> {
                                Column(
                                    modifier = Modifier.align(Alignment.Center),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    CircularProgressIndicator(color = AccentOrange)
                                    Spacer(Modifier.height(12.dp))
                                    Text(
                                        text = "Loading " + selectedTab.value.label + "...",
                                        color = textSecondary,
                                        fontSize = 13.sp
                                    )
                                }
                            }
                            // Retry bumps the same counter as the refresh button, which reruns the
                            // load effect for the current tab.
                            loadError.value != null -> {
                                Column(
                                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 24.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        text = loadError.value ?: "Failed to load",
                                        color = textSecondary,
                                        fontSize = 14.sp,
                                    )
                                    Spacer(Modifier.height(14.dp))
                                    Button(
                                        onClick = { reloadCounter.intValue++ },
                                        colors = ButtonDefaults.buttonColors(containerColor = AccentOrange)
                                    ) {
                                        Text("Retry")
                                    }
                                }
                            }
                            else -> {
                                LazyColumn(
                                    modifier = Modifier.fillMaxSize(),
                                    contentPadding = PaddingValues(top = 6.dp, bottom = bottomPadding),
                                    verticalArrangement = Arrangement.spacedBy(18.dp)
                                ) {
                                    // Built from the current homePages each time, and rows are
                                    // addressed by index.
                                    val rowContent = LiveTvRowItemContent(homePages.value, activity)
                                    // Rows are keyed by HomePageList name, so names must be
                                    // distinct within homePages for the lazy list to accept them.
                                    items(
                                        homePages.value.size,
                                        key = LiveTvRowItemKey({ (it as HomePageList).name }, homePages.value)
                                    ) { index -> rowContent(this, index) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}

/**
 * Takes the state holders as parameters so the keyboard action and the Search button share one
 * submit path that updates the same screen state.
 */
private fun runTabSearch(
    keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    scope: CoroutineScope,
    activeSearchQuery: MutableState<String>,
    searchResults: MutableState<List<SearchResponse>>,
    searchError: MutableState<String?>,
    isSearching: MutableState<Boolean>,
    selectedTab: MutableState<MultiMediaTab>,
    query: String,
) {
    // Trimming first means "  " counts as blank: the search view is reset to home rows and nothing
    // is launched.
    val trimmed = query.trim()
    if (trimmed.isBlank()) {
        activeSearchQuery.value = ""
        searchResults.value = emptyList()
        searchError.value = null
        return
    }
    // Setting the active query before launching switches the body to the spinner at once; old
    // results and error are cleared so they don't flash.
    activeSearchQuery.value = trimmed
    isSearching.value = true
    searchError.value = null
    searchResults.value = emptyList()
    keyboardController?.hide()

    // The tab is taken when the search is submitted. Earlier searches are not cancelled, but one
    // whose query or tab is no longer the active one writes nothing when it finishes.
    val tab = selectedTab.value
    // Runs in the composition's coroutine scope, so it is cancelled when the screen leaves
    // composition.
    scope.launch {
        // The search runs on the IO dispatcher, and runCatching turns any exception into a Result,
        // so a failure becomes an error message instead of escaping the coroutine.
        val result = withContext(Dispatchers.IO) {
            runCatching {
                searchTab(trimmed, tab)
            }
        }
        // Example: the user submits "news", then "sport". If "news" finishes last,
        // activeSearchQuery is "sport", so it returns without touching any state, including
        // isSearching. Submitting the same query twice lets both finish, and the later one
        // overwrites.
        if (activeSearchQuery.value != trimmed || selectedTab.value != tab) return@launch
        // Only the search that is still current clears the spinner flag.
        isSearching.value = false
        // Duplicates by apiName plus url are dropped, keeping the first one. For example, two hits
        // with the same apiName and url but different names collapse to one entry.
        result
            .onSuccess { results ->
                searchResults.value = results.distinctBy { it.apiName + "::" + it.url }
                if (searchResults.value.isEmpty()) {
                    // The stale check above guarantees selectedTab.value still equals tab here, so
                    // the message names the tab that was searched.
                    searchError.value =
                        "No results found for \"$trimmed\" in " + selectedTab.value.label
                }
            }
            .onFailure { e ->
                searchError.value = e.message ?: "Search failed"
            }
    }
}
