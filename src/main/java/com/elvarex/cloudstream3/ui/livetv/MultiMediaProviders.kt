package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.MainAPI
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** The providers in use, as one snapshot. */
private fun loadedApis(): List<MainAPI> = synchronized(APIHolder.allProviders) { APIHolder.apis.toList() }

/**
 * The first provider whose name contains one of [names] (tried in order, any case) and none of
 * [exclude].
 */
internal fun findApiByCandidates(names: List<String>, exclude: List<String> = emptyList()): MainAPI? {
    val apis = loadedApis().filter { api -> exclude.none { api.name.contains(it, ignoreCase = true) } }
    return names.firstNotNullOfOrNull { name -> apis.firstOrNull { it.name.contains(name, ignoreCase = true) } }
}

/** The Jio India live TV providers: names holding both "jio" and "india" (any case), no sports ones. */
internal fun findJioIndiaApis(): List<MainAPI> = loadedApis().filter { api ->
    val name = api.name.lowercase()
    name.contains("jio") && name.contains("india") && !name.contains("sport")
}

/** Every game provider: names holding "game" (any case). */
internal fun findAllGameApis(): List<MainAPI> = loadedApis().filter { it.name.contains("game", ignoreCase = true) }

/** Page 1 of each of [api]'s main page sections, in section order. */
internal suspend fun loadRowsForApi(api: MainAPI): Result<List<HomePageList>> = runCatching {
    coroutineScope {
        api.mainPage.map { async { MainPageSectionLoader(api, it)(this) } }.awaitAll().flatten()
    }
}
