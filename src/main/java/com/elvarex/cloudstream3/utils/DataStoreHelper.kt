package com.elvarex.cloudstream3.utils

import androidx.compose.runtime.mutableIntStateOf
import com.elvarex.cloudstream3.CloudStreamApp.Companion.getKey
import com.elvarex.cloudstream3.CloudStreamApp.Companion.setKey
import com.elvarex.cloudstream3.Score
import com.elvarex.cloudstream3.SearchQuality
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.TvType

/** The user's stored choices: accounts, provider order and pins, the home provider. */
object DataStoreHelper {
    data class Account(
        val keyIndex: Int,
        val name: String,
        val image: String? = null,
        val defaultImageIndex: Int,
    )

    /** A card of the continue-watching row. */
    data class ResumeWatchingResult(
        override val name: String,
        override val url: String,
        override val apiName: String,
        override var type: TvType? = null,
        override var posterUrl: String? = null,
        override var id: Int? = null,
        override var quality: SearchQuality? = null,
        override var posterHeaders: Map<String, String>? = null,
        override var score: Score? = null,
        val isFromDownload: Boolean = false,
        val episode: Int? = null,
        val season: Int? = null,
        val parentId: Int? = null,
    ) : SearchResponse

    private const val ACCOUNTS_KEY = "data_store_helper/account"
    private const val SELECTED_ACCOUNT_KEY = "data_store_helper/account_key_index"
    private const val PROVIDER_ORDER_KEY = "provider_order"
    private const val PINNED_PROVIDERS_KEY = "pinned_providers"
    private const val HOME_PAGE_KEY = "home_api_used"

    var accounts: Array<Account>
        get() = getKey<Array<Account>>(ACCOUNTS_KEY) ?: emptyArray()
        set(value) = setKey(ACCOUNTS_KEY, value)

    var selectedKeyIndex: Int
        get() = getKey<Int>(SELECTED_ACCOUNT_KEY) ?: 0
        set(value) = setKey(SELECTED_ACCOUNT_KEY, value)

    private val orderVersion = mutableIntStateOf(0)

    /** Moves each time [providerOrder] is stored; read in composition it recomposes on change. */
    val providerOrderVersion: Int get() = orderVersion.intValue

    /** Provider names in the order the user set. */
    var providerOrder: List<String>
        get() = getKey<Array<String>>(PROVIDER_ORDER_KEY)?.toList() ?: emptyList()
        set(value) {
            setKey(PROVIDER_ORDER_KEY, value.toTypedArray())
            orderVersion.intValue++
        }

    var pinnedProviders: Array<String>
        get() = getKey<Array<String>>(PINNED_PROVIDERS_KEY) ?: emptyArray()
        set(value) = setKey(PINNED_PROVIDERS_KEY, value)

    /** The provider whose main page the home screen shows. */
    var currentHomePage: String?
        get() = getKey<String>(HOME_PAGE_KEY)
        set(value) = setKey(HOME_PAGE_KEY, value)

    /** Position of [name] in the user's order; providers outside it come last. */
    fun getProviderSortIndex(name: String): Int =
        providerOrder.indexOf(name).takeIf { it >= 0 } ?: Int.MAX_VALUE

    /** [items] in the user's provider order, ties by name. */
    fun <T> sortByUserProviderOrder(items: List<T>, nameOf: (T) -> String): List<T> =
        items.sortedWith(ProviderNameThenComparator(ProviderSortIndexComparator(nameOf), nameOf))
}
