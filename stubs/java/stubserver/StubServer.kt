// Stand-in for the outside servers the app calls (update host, TMDB, Firestore, the TV-login
// session server, the plugins' catalogues and HLS streams): one small HTTP server on this machine.
// Files under stubs/data are served by path; "{server}" in a text file becomes this server's base
// url. Routes for request-dependent answers are added with [route] by each service's file here.
package stubserver

import com.elvarex.cloudstream3.HostRedirect
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

object StubServer {
    private var server: HttpServer? = null
    private val routes = LinkedHashMap<String, (HttpExchange) -> Unit>()

    /** stubs/data, found from the working folder (the project root or below it). */
    val dataDir: File by lazy {
        System.getProperty("stubs.data")?.let { File(it) }
            ?: generateSequence(File("").absoluteFile) { it.parentFile }
                .map { File(it, "stubs/data") }.first { it.isDirectory }
    }

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}"

    /** Answers requests whose path starts with [prefix] by [handler]. */
    fun route(prefix: String, handler: (HttpExchange) -> Unit) {
        synchronized(routes) { routes[prefix] = handler }
    }

    /** Starts the server once and points the app's fixed hosts at it; returns its base url. */
    @Synchronized
    fun start(): String {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/") { exchange -> exchange.use { handle(it) } }
                start()
            }
        }
        PremiumRoutes.register()
        UpdateRoutes.register()
        TmdbRoutes.register()
        System.setProperty(HostRedirect.PROPERTY, baseUrl)
        return baseUrl
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val handler = synchronized(routes) { routes.entries.firstOrNull { path.startsWith(it.key) }?.value }
        if (handler != null) return handler(exchange)
        val file = File(dataDir, path.removePrefix("/"))
        if (!file.isFile || !file.canonicalPath.startsWith(dataDir.canonicalPath)) return send(exchange, 404, "not found")
        val text = file.extension in setOf("json", "m3u8", "m3u", "txt", "html")
        if (text) send(exchange, 200, file.readText().replace("{server}", baseUrl), contentType(file))
        else send(exchange, 200, file.readBytes(), contentType(file))
    }

    private fun contentType(file: File) = when (file.extension) {
        "json" -> "application/json"
        "m3u8", "m3u" -> "application/vnd.apple.mpegurl"
        "apk" -> "application/vnd.android.package-archive"
        "png" -> "image/png"
        else -> "text/plain"
    }

    /** The query parameters of [exchange]'s request. */
    fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    fun send(exchange: HttpExchange, code: Int, body: String, type: String = "application/json") =
        send(exchange, code, body.toByteArray(), type)

    fun send(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }
}
