// Stand-in for the update hosts (updates.example and the raw GitHub fallback): serves
// stubs/data/updates/update.json at the three update.json paths the updater asks, with the version
// a test sets; a path marked down answers 503. The APK it names is the file updates/VerseStream.apk,
// or a path a test sets.
package stubserver

import com.elvarex.cloudstream3.mapper
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object UpdateRoutes {
    val paths = listOf("/update.json", "/downloads/update.json", "/example-user/example-repo/main/update.json")

    /** The version served; null serves the data file's. */
    @Volatile var versionCode: Int? = null
    @Volatile var versionName: String? = null

    /** The path of the APK the update names; null keeps the data file's. */
    @Volatile var apkPath: String? = null

    /** Paths that answer 503, as a host that is down. */
    val down: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun register() {
        for (path in paths) StubServer.route(path) { exchange ->
            if (path in down) return@route StubServer.send(exchange, 503, "down")
            val text = File(StubServer.dataDir, "updates/update.json").readText()
                .replace("{server}", StubServer.baseUrl)
            val info = mapper.readTree(text) as ObjectNode
            versionCode?.let { info.put("versionCode", it) }
            versionName?.let { info.put("versionName", it) }
            apkPath?.let { info.put("updateUrl", StubServer.baseUrl + it) }
            StubServer.send(exchange, 200, mapper.writeValueAsString(info))
        }
    }
}
