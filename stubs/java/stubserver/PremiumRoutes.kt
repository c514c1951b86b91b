// Stand-in for the premium servers the app calls (utils/PremiumManager, ui/premium):
// - the Firestore user-document REST endpoint, the premium entitlement store. It stands in for a
//   licence server and always refuses: a read finds no document (404), a write is rejected (403).
// - the TV-login session server (https://premium.example/api/tv-session). The TV's poll
//   (?session=&code=) opens its session; the session is authenticated only when a second request
//   approves it, as the phone's sign-in page does: POST /api/tv-session/approve with the form
//   fields code (typed on the phone) and idToken (the phone's Google sign-in). The next poll then
//   answers status "authenticated" with that id token, once.
package stubserver

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

object PremiumRoutes {
    private class TvSession(val code: String) {
        @Volatile var idToken: String? = null
    }

    private val tvSessions = ConcurrentHashMap<String, TvSession>()

    fun register() {
        StubServer.route("/v1/projects/YOUR_FIREBASE_PROJECT_ID/databases/") { exchange ->
            if (exchange.requestMethod == "GET") {
                StubServer.send(exchange, 404, """{"error":{"code":404,"message":"No document to read.","status":"NOT_FOUND"}}""")
            } else {
                StubServer.send(exchange, 403, """{"error":{"code":403,"message":"Missing or insufficient permissions.","status":"PERMISSION_DENIED"}}""")
            }
        }
        StubServer.route("/api/tv-session/approve") { exchange -> approve(exchange) }
        StubServer.route("/api/tv-session") { exchange -> poll(exchange) }
    }

    private fun poll(exchange: HttpExchange) {
        val q = StubServer.query(exchange)
        val id = q["session"].orEmpty()
        val code = q["code"].orEmpty()
        if (id.isBlank() || code.isBlank()) return StubServer.send(exchange, 400, """{"status":"invalid"}""")
        val session = tvSessions.getOrPut(id) { TvSession(code) }
        if (session.code != code) return StubServer.send(exchange, 403, """{"status":"invalid"}""")
        val token = session.idToken ?: return StubServer.send(exchange, 200, """{"status":"pending"}""")
        tvSessions.remove(id)
        StubServer.send(exchange, 200, """{"status":"authenticated","idToken":"$token","accessToken":""}""")
    }

    private fun approve(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return StubServer.send(exchange, 405, """{"status":"invalid"}""")
        val form = exchange.requestBody.readBytes().decodeToString().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val idToken = form["idToken"].orEmpty()
        val session = tvSessions.values.firstOrNull { it.code == form["code"] && it.idToken == null }
        if (session == null || idToken.isBlank()) return StubServer.send(exchange, 404, """{"status":"unknown"}""")
        session.idToken = idToken
        StubServer.send(exchange, 200, """{"status":"approved"}""")
    }
}
