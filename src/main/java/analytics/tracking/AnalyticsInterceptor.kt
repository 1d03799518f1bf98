/*
 * Times each OkHttp call and gathers debug fields into a map: the method, the status code, a
 * timestamp in seconds, the elapsed milliseconds, a path classification and any request headers
 * whose names start with a fixed prefix. The request is passed on unchanged and the response is
 * returned as received.
 */
package analytics.tracking

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Collects debug custom dimensions for each OkHttp call.
 */
internal class AnalyticsInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val encodedPath = request.url.encodedPath
        // Both path checks run before proceed. A path that contains both markers counts as ccf,
        // because that branch is tested first in the when below.
        val isCcf = encodedPath.contains("/api/functions/")
        val isCrud = encodedPath.contains("/api/classes/")
        // nanoTime is monotonic, so the duration is not affected by wall-clock changes.
        // currentTimeMillis is used only for the timestamp.
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val elapsed = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        val debugParams = mutableMapOf<String, Any?>(
            "method" to request.method,
            "code" to response.code,
            "timestamp" to System.currentTimeMillis() / 1000,
            "duration" to elapsed,
        )

        when {
            isCcf -> {
                debugParams["type"] = "ccf"
                // Keeps everything after the marker, so /api/functions/login/v2 gives login/v2.
                debugParams["ccf"] = encodedPath.substringAfter("/api/functions/")
            }

            isCrud -> {
                debugParams["type"] = "crud"
                val path = encodedPath.substringAfter("/api/classes/")
                // Keeps only the first segment after the marker, so /api/classes/Mission/abc gives
                // Mission.
                debugParams["class"] = path.takeWhile { it != '/' }
            }

            else -> {
                debugParams["type"] = "other"
                // Host and full URL are recorded for other calls only when the code is outside
                // 200..299.
                if (!response.isSuccessful) {
                    debugParams["host"] = request.url.host
                    debugParams["url"] = request.url.toString()
                }
            }
        }

        // Add interesting custom headers
        val requestHeaders = response.request.headers
        // The prefix match ignores case. putAll overwrites any earlier key that has the same name
        // as a header.
        requestHeaders.names()
                .filter { it.startsWith("X-SOLDANIA", true) }
                .map { it to requestHeaders[it] }
                .let { debugParams.putAll(it) }

        return response
    }

    companion object DEFAULT {
    }

}
