package com.elvarex.cloudstream3.plugins

import com.elvarex.cloudstream3.app
import com.elvarex.cloudstream3.mapper
import com.elvarex.cloudstream3.ui.settings.extensions.RepositoryData

/** A plugin as a repository's plugin list describes it. */
data class SitePlugin(
    val url: String = "",
    val name: String = "",
    val internalName: String = "",
    val iconUrl: String? = null,
)

data class RepositoryPlugin(val repositoryUrl: String, val plugin: SitePlugin)

/** A repository file: its name and the urls of its plugin lists. */
data class Repository(val name: String = "", val pluginLists: List<String> = emptyList())

object RepositoryManager {
    val PREBUILT_REPOSITORIES: Array<RepositoryData> = emptyArray()

    /** The plugins of every plugin list that the repository at [repository]'s url names. */
    suspend fun getRepoPlugins(repository: RepositoryData): List<RepositoryPlugin>? {
        val repo = mapper.readValue(app.get(repository.url).text, Repository::class.java)
        return repo.pluginLists.flatMap { list ->
            mapper.readValue(app.get(list).text, Array<SitePlugin>::class.java).map {
                RepositoryPlugin(repository.url, it)
            }
        }
    }
}
