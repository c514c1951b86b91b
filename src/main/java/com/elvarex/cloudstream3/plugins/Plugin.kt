package com.elvarex.cloudstream3.plugins

import android.content.Context
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.MainAPI

/** A loaded plugin file: it registers the providers it brings. */
abstract class BasePlugin {
    /** The plugin file this plugin was loaded from. */
    var filename: String? = null

    open fun load() {}

    fun registerMainAPI(element: MainAPI) {
        element.sourcePlugin = filename
        synchronized(APIHolder.allProviders) {
            APIHolder.allProviders.add(element)
            APIHolder.apis = APIHolder.apis + element
        }
    }
}

abstract class Plugin : BasePlugin() {
    open fun load(context: Context) {
        load()
    }
}
