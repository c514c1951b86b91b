package com.elvarex.cloudstream3

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.module.kotlin.kotlinModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.CacheControl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.util.concurrent.TimeUnit

val mapper: JsonMapper = JsonMapper.builder().addModule(kotlinModule())
    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).build()

val json = Json { ignoreUnknownKeys = true }

/**
 * The setting that points the fixed hosts the code names (updates, premium, TMDB, Firestore, ...)
 * at this machine for runs and tests: the system property `versestream.redirect`, a base url such
 * as `http://127.0.0.1:8080`. Unset, every request keeps its url. Loopback requests are never moved;
 * a moved request keeps its path and query and carries its original host in `X-Original-Host`.
 */
object HostRedirect : Interceptor {
    const val PROPERTY = "versestream.redirect"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }?.toHttpUrl()
        val host = request.url.host
        if (target == null || host == "127.0.0.1" || host == "localhost" || host == target.host) {
            return chain.proceed(request)
        }
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(url).header("X-Original-Host", host).build())
    }
}

class NiceResponse(val okhttpResponse: Response) {
    val code get() = okhttpResponse.code
    val isSuccessful get() = okhttpResponse.isSuccessful
    val body: ResponseBody get() = okhttpResponse.body
    val text: String by lazy { okhttpResponse.body.use { it.string() } }
}

/** The app's HTTP client; timeouts are in seconds. */
class Requests(val baseClient: OkHttpClient) {
    suspend fun get(
        url: String,
        referer: String? = null,
        headers: Map<String, String> = emptyMap(),
        cacheTime: Int = 0,
        timeout: Long = 0L,
    ): NiceResponse = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).apply {
            headers.forEach { (k, v) -> header(k, v) }
            if (referer != null) header("Referer", referer)
            cacheControl(if (cacheTime <= 0) CacheControl.FORCE_NETWORK
                else CacheControl.Builder().maxAge(cacheTime, TimeUnit.MINUTES).build())
        }.build()
        val client = if (timeout > 0) baseClient.newBuilder().callTimeout(timeout, TimeUnit.SECONDS).build() else baseClient
        NiceResponse(client.newCall(request).execute())
    }
}

val app = Requests(OkHttpClient.Builder().addInterceptor(HostRedirect).build())
