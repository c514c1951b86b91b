/*
 * Renders the home screen's provider picker: a title, a search pill and a horizontal row of
 * provider cards. The provider list is rebuilt from APIHolder.apis whenever a plugin-loaded event
 * bumps a version counter, the list size changes or the stored order version changes. It is then
 * filtered by the search text. The current provider name is mirrored from the view model's
 * LiveData to highlight the matching card and scroll to it. Plugin icon URLs load off the main
 * thread into a map that ProviderChipCard reads, with a favicon URL built from the provider host
 * as the fallback.
 */
package com.elvarex.cloudstream3.ui.home

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import coil3.compose.AsyncImage
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.TvType
import com.elvarex.cloudstream3.ui.components.NavIcons
import com.elvarex.cloudstream3.ui.settings.Globals
import com.elvarex.cloudstream3.utils.DataStoreHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Composable
fun HomeProvidersBar(
    viewModel: HomeViewModel,
    onSelectProvider: (String) -> Unit
) {
    val searchText = remember { mutableStateOf("") }
    // Compose-readable copy of viewModel.apiName, kept in sync by the observer registered below,
    // so the scroll effect and card highlighting recompose when the selection changes.
    val currentApiName = remember { mutableStateOf(viewModel.apiName.value) }
    // Refresh counter: each plugin-loaded event adds one, which restarts the icon-map load and
    // invalidates the remembered provider list.
    val version = remember { mutableIntStateOf(0) }
    // Keyed by lowercase provider name, matching the lookup made for each card in the LazyRow.
    val pluginIconUrlMap = remember { mutableStateOf(emptyMap<String, String>()) }
    val context = LocalContext.current
    // The plugin events below may fire off the main thread, so the counter increment is posted
    // here to run on the main looper.
    val mainHandler = remember { Handler(Looper.getMainLooper()) }

    // Keyed on viewModel, so a new view model disposes the old registrations before registering
    // fresh ones.
    DisposableEffect(viewModel) {
        val apiObserver = Observer<String> { value ->
            currentApiName.value = value
        }
        // The Boolean the events pass is ignored; any load event triggers a refresh.
        val pluginLoadedHandler: (Boolean) -> Unit = {
            mainHandler.post {
                version.intValue = version.intValue + 1
            }
        }
        // observeForever ignores lifecycle, so this observer and both event handlers stay attached
        // until onDispose removes them.
        viewModel.apiName.observeForever(apiObserver)
        MainActivity.afterPluginsLoadedEvent += pluginLoadedHandler
        MainActivity.mainPluginsLoadedEvent += pluginLoadedHandler
        // Removal uses the same instances that were added, which is why the observer and handler
        // are held in local vals.
        onDispose {
            viewModel.apiName.removeObserver(apiObserver)
            MainActivity.afterPluginsLoadedEvent -= pluginLoadedHandler
            MainActivity.mainPluginsLoadedEvent -= pluginLoadedHandler
        }
    }

    // Also runs once on first composition with version 0, so icons load even if no plugin event
    // ever fires.
    LaunchedEffect(version.intValue) {
        val iconMap = withContext(Dispatchers.IO) {
            loadPluginIconMap(context)
        }
        // An empty result leaves the previous map in place rather than wiping icons that were
        // already shown.
        if (iconMap.isNotEmpty()) {
            pluginIconUrlMap.value = iconMap
        }
    }

    val providerOrderVersion = DataStoreHelper.providerOrderVersion
    // Reads the order version outside remember so that a change to it acts as a cache key and the
    // list is re-sorted.
    val providersList = remember(version.intValue, APIHolder.apis.size, providerOrderVersion) {
        // Copies the list under its lock; if that throws, it retries an unlocked copy, and if that
        // also fails it falls back to an empty list.
        val rawApis: List<MainAPI> = runCatching {
            synchronized(APIHolder.apis) { APIHolder.apis.toList() }
        }.getOrElse {
            runCatching { APIHolder.apis.toList() }.getOrElse { emptyList() }
        }
        // Drops the "None" and "Random" entries and any API whose only types are NSFW. An API with
        // no supported types is dropped too, since any() on an empty list is false. distinctBy
        // keeps the first API for each lowercase name, which keeps the LazyRow keys below unique.
        val apis = rawApis
            .filter { api ->
                api.name != "None" &&
                    api.name != "Random" &&
                    api.supportedTypes.any { tvType -> tvType != TvType.NSFW }
            }
            .distinctBy { api -> api.name.lowercase() }

        when {
            // A non-empty stored order uses the user's ordering by name; otherwise names sort
            // case-insensitively, so "alpha" comes before "Beta".
            DataStoreHelper.providerOrder.isNotEmpty() ->
                DataStoreHelper.sortByUserProviderOrder(apis) { api -> api.name }
            else -> apis.sortedBy { api -> api.name.lowercase() }
        }
    }

    // A blank query returns the full list. Otherwise the query is trimmed and matched as a
    // case-insensitive substring, so " ani " keeps "MyAnime".
    val filteredProviders = remember(providersList, searchText.value) {
        if (searchText.value.isBlank()) providersList
        else providersList.filter { api ->
            api.name.contains(searchText.value.trim(), ignoreCase = true)
        }
    }
    val listState = rememberLazyListState()

    // Keyed only on the selected name, so it runs on selection changes and not on search edits.
    // The list it searches is the one captured at launch. If the selection is hidden by the
    // current filter, indexOfFirst gives -1 and nothing scrolls.
    LaunchedEffect(currentApiName.value) {
        val index = filteredProviders.indexOfFirst { api ->
            api.name.equals(currentApiName.value, ignoreCase = true)
        }
        if (index >= 0 && index < filteredProviders.size) {
            // Waits 100 ms before scrolling, and any failure thrown by scrollToItem is swallowed
            // by runCatching.
            delay(100)
            runCatching { listState.scrollToItem(index) }
        }
    }

    // True while the text field accepts input. A click on the pill sets it. Focus loss, Up, Down
    // or Back clear it.
    val isSearchEditing = remember { mutableStateOf(false) }
    val isSearchFocused = remember { mutableStateOf(false) }
    val searchFocusRequester = remember { FocusRequester() }

    // Focus is requested only after the flag becomes true, because focusProperties below makes the
    // text field unfocusable until then.
    LaunchedEffect(isSearchEditing.value) {
        if (isSearchEditing.value) {
            runCatching { searchFocusRequester.requestFocus() }
        }
    }

    val panelGradient = remember {
        Brush.verticalGradient(
            listOf(
                Color(0xE01A0C0F),
                Color(0xEA0F0709)
            )
        )
    }

    // Bit flags OR-ed together; only these layouts get the "Press OK" hint.
    val isTvLayout = Globals.isLayout(
        Globals.TV or
            Globals.EMULATOR
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 10.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Providers",
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.ExtraBold
            )
            // While editing, the click handler is removed, so the pill no longer takes clicks
            // meant for the text field.
            val clickableModifier = if (!isSearchEditing.value) Modifier.clickable { isSearchEditing.value = true } else Modifier
            // The pill's shadow, border width and colour, and icon tint all follow
            // isSearchFocused, which is set from the focus changes reported on this Row.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .then(
                        if (isSearchFocused.value) Modifier.shadow(12.dp, RoundedCornerShape(50), spotColor = Color(0xFFFFD600), ambientColor = Color(0xFFFFD600))
                        else Modifier
                    )
                    .clip(RoundedCornerShape(50))
                    .background(panelGradient, RoundedCornerShape(50))
                    .border(
                        if (isSearchFocused.value) 2.2.dp else 0.8.dp,
                        if (isSearchFocused.value) Color(0xFFFFD600) else Color.White.copy(alpha = 0.22f),
                        RoundedCornerShape(50) 
                    )
                    .onFocusChanged { isSearchFocused.value = it.isFocused }
                    .then(clickableModifier)
                    .padding(horizontal = 14.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = NavIcons.search,
                    contentDescription = "Search providers",
                    modifier = Modifier.size(16.dp),
                    tint = if (isSearchFocused.value) Color(0xFFFFD600) else Color.White.copy(alpha = 0.65f)
                )
                Spacer(Modifier.width(8.dp))
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The placeholder is drawn in the same Box beneath the field and disappears as
                    // soon as any character, even a space, is typed.
                    if (searchText.value.isEmpty()) {
                        Text(
                            text = if (isTvLayout && !isSearchEditing.value) "Search providers (Press OK)" else "Search providers...",
                            color = Color.White.copy(alpha = 0.45f),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // canFocus tracks isSearchEditing, so D-pad navigation skips the field until
                    // the pill is activated.
                    BasicTextField(
                        value = searchText.value,
                        onValueChange = { searchText.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(searchFocusRequester)
                            .focusProperties { canFocus = isSearchEditing.value }
                            .onPreviewKeyEvent { event ->
                                if (isSearchEditing.value && event.type == KeyEventType.KeyDown) {
                                    // These keys end editing, but the handler still returns false,
                                    // so the key goes on to normal focus movement or back
                                    // handling.
                                    if (event.key == Key.DirectionUp || 
                                        event.key == Key.DirectionDown ||
                                        event.key == Key.Back) {
                                        isSearchEditing.value = false
                                        return@onPreviewKeyEvent false
                                    }
                                }
                                false
                            }
                            .onFocusChanged {
                                // Leaving the field by any route, for example touch elsewhere,
                                // also ends editing, so the next entry needs another click.
                                if (!it.isFocused && isSearchEditing.value) {
                                    isSearchEditing.value = false
                                }
                            },
                        singleLine = true,
                        textStyle = TextStyle(
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        cursorBrush = SolidColor(Color(0xFFE50914))
                    )
                }
            }
        }

        Spacer(Modifier.height(12.dp))

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Keys must be unique within a LazyRow; the lowercase name is unique thanks to
            // distinctBy above, and the same string is used for the icon-map lookup.
            items(
                filteredProviders,
                key = { api -> api.name.lowercase() }
            ) { api ->
                ProviderChipCard(
                    api = api,
                    realIconUrl = pluginIconUrlMap.value[api.name.lowercase()],
                    isSelected = api.name.equals(currentApiName.value, ignoreCase = true),
                    onClick = { onSelectProvider(api.name) }
                )
            }
        }
    }
}

@Composable
internal fun ProviderChipCard(
    api: MainAPI,
    realIconUrl: String?,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Focus is local to each card and drives its scale, shadow and border.
    val isFocused = remember { mutableStateOf(false) }
    val cardShape = RoundedCornerShape(16.dp)

    // Focus outranks selection: a focused selected card gets the 2.5 dp focus border, not the 2.0
    // dp selection border.
    val borderWidth = when {
        isFocused.value -> 2.5.dp
        isSelected -> 2.0.dp
        else -> 0.9.dp
    }
    val borderColor = when {
        isFocused.value -> Color(0xFFFFD600)
        isSelected -> Color(0xFFFF2A36)
        else -> Color(0x38FF4D58)
    }

    // Prefers the plugin icon URL. When that is null or blank, a favicon-service URL is built from
    // mainUrl's host at size 128. A mainUrl with no host, such as a bare path, or one that fails
    // to parse yields null, and no image is drawn.
    val fallbackIconUrl = remember(api.mainUrl, realIconUrl) {
        if (realIconUrl.isNullOrBlank()) {
            runCatching { Uri.parse(api.mainUrl).host }.getOrNull()
                ?.takeIf { it.isNotBlank() }
                ?.let { host ->
                    "https://www.google.com/s2/favicons?domain=${host}&sz=128"
                }
        } else realIconUrl
    }

    // Remembered by name only, so a change in supportedTypes for the same name keeps the old text.
    // Only the first two types are used: [Movie, TvSeries, Anime] gives "Movies • Series". [Anime,
    // AnimeMovie] gives "Anime • Anime". An empty list gives "Streams".
    val typeText = remember(api.name) {
        api.supportedTypes.take(2).joinToString(" • ") { type ->
            when (type) {
                TvType.Movie -> "Movies"
                TvType.TvSeries -> "Series"
                TvType.Anime, TvType.AnimeMovie -> "Anime"
                else -> type.name
            }
        }.ifBlank { "Streams" }
    }

    Box(
        modifier = Modifier
            .width(184.dp)
            .height(74.dp)
            .graphicsLayer {
                // Scaling happens in the graphics layer, so the card grows 4% visually while still
                // taking its 184×74 dp layout slot; neighbours are not pushed aside.
                val scale = if (isFocused.value) 1.04f else 1.0f
                scaleX = scale
                scaleY = scale
            }
            .then(
                if (isFocused.value) Modifier.shadow(
                    14.dp,
                    cardShape,
                    spotColor = Color(0xFFFFD600),
                    ambientColor = Color(0xFFFFD600)
                ) else Modifier
            )
            .clip(cardShape)
            .background(Color(0xFF0E0709), cardShape)
            .border(borderWidth, borderColor, cardShape)
            .onFocusChanged { isFocused.value = it.isFocused }
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // Background layer: the same icon, cropped, blurred and at 20% opacity, under the tint
        // gradient that follows.
        if (!fallbackIconUrl.isNullOrBlank()) {
            AsyncImage(
                model = fallbackIconUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .blur(12.dp)
                    .alpha(0.20f),
                contentScale = ContentScale.Crop
            )
        }

        // The scrim sits between the blurred image and the content; selected cards get a different
        // gradient pair.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (isSelected) {
                        Brush.verticalGradient(listOf(Color(0x70E50914), Color(0xD61A080C)))
                    } else {
                        Brush.verticalGradient(listOf(Color(0xCC180C0F), Color(0xDE0E0608)))
                    }
                )
        )

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 13.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (isSelected) Color(0xFFE50914).copy(alpha = 0.25f) else Color(0x28FFFFFF))
                    .border(0.8.dp, if (isSelected) Color(0xFFFF2A36) else Color.White.copy(alpha = 0.20f), RoundedCornerShape(10.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The two-letter initials are drawn first and the icon image second, in the same
                // box. The initials remain visible until the image paints over them, and they
                // remain when there is no URL.
                Text(
                    text = api.name.take(2).uppercase(),
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                if (!fallbackIconUrl.isNullOrBlank()) {
                    AsyncImage(
                        model = fallbackIconUrl,
                        contentDescription = api.name,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(10.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            Spacer(Modifier.width(11.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = api.name,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.height(2.dp))
                // The selected card prefixes its type line, for example "Selected • Movies •
                // Series", and uses a different text colour.
                Text(
                    text = if (isSelected) "Selected • $typeText" else typeText,
                    color = if (isSelected) Color(0xFFFF8A90) else Color.White.copy(alpha = 0.65f),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
