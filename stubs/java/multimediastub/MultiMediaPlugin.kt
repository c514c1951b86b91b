// Stand-in for the third-party plugins that bring the MultiMedia screen's providers: registers one
// MultiMediaProvider under each name the screen's tabs look for.
package multimediastub

import android.content.Context
import com.elvarex.cloudstream3.plugins.Plugin

class MultiMediaPlugin : Plugin() {
    override fun load(context: Context) {
        listOf(
            "JioTV" to "jiotv",
            "JioTV India" to "jiotv-india",
            "📺 Jio India Plus" to "jio-india-plus",
            "SmartTube" to "smarttube",
            "WatchDrama" to "watchdrama",
            "SimpMusic" to "simpmusic",
            "Arcade Games" to "arcade-games",
            "Puzzle Games" to "puzzle-games",
        ).forEach { (name, catalogue) -> registerMainAPI(MultiMediaProvider(name, catalogue)) }
    }
}
