package com.elvarex.cloudstream3.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MainPageRequest
import com.elvarex.cloudstream3.amap
import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.mvvm.safeApiCall
import com.elvarex.cloudstream3.utils.DataStoreHelper
import com.elvarex.cloudstream3.utils.HomeCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The home screen's provider and its main page rows. */
class HomeViewModel : ViewModel() {
    private val _apiName = MutableLiveData(DataStoreHelper.currentHomePage ?: "")
    /** The selected provider's name, "" before one is chosen. */
    val apiName: LiveData<String> = _apiName

    private val _page = MutableLiveData<Resource<List<HomePageList>>>()
    val page: LiveData<Resource<List<HomePageList>>> = _page

    private var loadJob: Job? = null

    /**
     * Shows [name]'s main page: the rows saved last time at once, then the provider's answer when it
     * differs from them (which is saved for next time). Unknown names change nothing.
     */
    fun loadAndCancel(name: String) {
        val api = APIHolder.getApiFromNameNull(name) ?: return
        DataStoreHelper.currentHomePage = api.name
        _apiName.value = api.name
        loadJob?.cancel()
        val context = CloudStreamApp.context
        val cached = HomeCacheManager.loadHomeCache(context, api)
        if (cached != null) _page.value = Resource.Success(cached)
        loadJob = viewModelScope.launch {
            val fresh = withContext(Dispatchers.IO) { safeApiCall { fetchMainPage(api) } }
            when {
                fresh is Resource.Success -> if (cached == null || HomeCacheManager.hasContentChanged(cached, fresh.value)) {
                    _page.value = fresh
                    withContext(Dispatchers.IO) { HomeCacheManager.saveHomeCache(context, api.name, fresh.value) }
                }
                cached == null -> _page.value = fresh
            }
        }
    }

    /** The first page of every section the provider lists, in its order. */
    private suspend fun fetchMainPage(api: MainAPI): List<HomePageList> =
        api.mainPage.amap { section ->
            api.getMainPage(1, MainPageRequest(section.name, section.data, section.horizontalImages))?.items.orEmpty()
        }.flatten().filter { it.list.isNotEmpty() }
}
