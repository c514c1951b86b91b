// Stand-in for the TMDB API (api.themoviedb.org/3): title search and credits over the titles and
// casts in stubs/data/tmdb/titles.json. Search keeps the titles of the asked type whose title holds
// the query (any case), in file order.
package stubserver

import com.elvarex.cloudstream3.mapper
import com.fasterxml.jackson.databind.JsonNode
import java.io.File

object TmdbRoutes {
    private fun titles(): List<JsonNode> = mapper.readTree(File(StubServer.dataDir, "tmdb/titles.json")).toList()

    fun register() {
        StubServer.route("/3/") { exchange ->
            val parts = exchange.requestURI.path.removePrefix("/3/").split('/')
            when {
                // /3/search/{movie|tv}?query=...
                parts.size == 2 && parts[0] == "search" && parts[1] in setOf("movie", "tv") -> {
                    val type = parts[1]
                    val query = StubServer.query(exchange)["query"].orEmpty().trim()
                    val found = titles().filter {
                        it["type"].asText() == type && query.isNotEmpty() && it["title"].asText().contains(query, true)
                    }
                    val results = mapper.createArrayNode()
                    found.forEach {
                        results.addObject().put("id", it["id"].asInt())
                            .put(if (type == "tv") "name" else "title", it["title"].asText())
                    }
                    // Real TMDB search answers also carry total_pages and honour a page parameter;
                    // this stub leaves total_pages out and always answers page 1 with every match.
                    val page = mapper.createObjectNode().put("page", 1)
                    page.set<JsonNode>("results", results)
                    page.put("total_results", found.size)
                    StubServer.send(exchange, 200, mapper.writeValueAsString(page))
                }
                // /3/{movie|tv}/{id}/credits
                parts.size == 3 && parts[0] in setOf("movie", "tv") && parts[2] == "credits" -> {
                    val title = titles().firstOrNull { it["type"].asText() == parts[0] && it["id"].asText() == parts[1] }
                        ?: return@route StubServer.send(exchange, 404, """{"status_message":"The resource you requested could not be found."}""")
                    // Real TMDB credits also hold a crew array, which this stub leaves out.
                    val credits = mapper.createObjectNode().put("id", title["id"].asInt())
                    credits.set<JsonNode>("cast", title["cast"])
                    StubServer.send(exchange, 200, mapper.writeValueAsString(credits))
                }
                else -> StubServer.send(exchange, 404, """{"status_message":"Invalid path."}""")
            }
        }
    }
}
