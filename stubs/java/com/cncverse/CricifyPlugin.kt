// Stand-in for the Cricify plugin (com.cncverse): it reads the category list of the Cricify
// catalogue, keeps each category's on/off switch in its SharedPreferences (named by the category
// title, off until switched on) and registers the live events provider plus one provider per
// category switched on.
package com.cncverse

import android.content.Context
import android.content.SharedPreferences
import com.elvarex.cloudstream3.app
import com.elvarex.cloudstream3.mapper
import com.elvarex.cloudstream3.plugins.Plugin
import com.fasterxml.jackson.module.kotlin.readValue
import okhttp3.Request

class CricifyPlugin : Plugin() {
    /** The catalogue's categories: title, image, catLink and type. */
    var categories: List<Map<String, *>> = emptyList()
    var sharedPref: SharedPreferences? = null

    override fun load(context: Context) {
        val prefs = sharedPref ?: context.getSharedPreferences("Cricify", Context.MODE_PRIVATE)
        sharedPref = prefs
        if (categories.isEmpty()) {
            categories = runCatching {
                app.baseClient.newCall(Request.Builder().url("$CATALOGUE/categories.json").build()).execute()
                    .use { mapper.readValue<List<Map<String, Any?>>>(it.body.string()) }
            }.getOrDefault(emptyList())
        }
        registerMainAPI(Cricify("Cricify Live Events", "$CATALOGUE/events.m3u"))
        for (category in categories) {
            val title = category["title"] as? String ?: continue
            val catLink = category["catLink"] as? String ?: continue
            if (prefs.getBoolean(title, false)) registerMainAPI(Cricify(title, catLink))
        }
    }

    companion object {
        /** The catalogue's host; HostRedirect points it at the stub server. */
        const val CATALOGUE = "https://cricify.stub/cricify"
    }
}
