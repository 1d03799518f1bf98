/*
 * When mocking is enabled, answers requests locally using the MockServerError annotation on the
 * Retrofit method that built the request. A value of true gives a 503 with an empty JSON object.
 * False loads a JSON body through MockAssetLoader and returns it with status 200. Requests without
 * the annotation go to the network unchanged, and so does every request while mocking is off.
 */
package app.network.interceptor

import android.content.res.AssetManager
import app.mock.MockServerError
import app.pointer.MockAssetLoader
import retrofit2.Invocation
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.FileNotFoundException
import java.io.IOException
import timber.log.Timber

internal class MockResponseInterceptor(
    assetManager: AssetManager,
    private val mockEnabled: Boolean,
    loader: ((String) -> String)? = null,
) : Interceptor {

    private val mockLoader = MockAssetLoader(assetManager, loader)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (!mockEnabled) {
            return chain.proceed(request)
        }

        // Null when the request has no Invocation tag or the method lacks the annotation; both
        // cases fall through to chain.proceed.
        val mockServerErrorTag = request.tag(Invocation::class.java)?.method()
            ?.getAnnotation(MockServerError::class.java)

        return mockServerErrorTag?.let {
            buildMockResponse(it.mockServerError, request)
        } ?: chain.proceed(request)
    }

    private fun buildMockResponse(mock: Boolean, request: Request): Response {
        Timber.d("MockResponseInterceptor running...")

        if (mock) {
            val jsonString = "{}".let {
                it.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
            }

            return Response.Builder()
                .protocol(Protocol.HTTP_2)
                .request(request)
                .code(503)
                .addHeader("Connection", "close")
                .message(jsonString.toString())
                .body(jsonString)
                .build()
        }

        // A missing asset becomes an IllegalStateException that names the URL. Any other failure
        // passes through onFailure untouched and is rethrown by getOrThrow.
        val jsonString = runCatching { mockLoader.load(request) }
            .onFailure {
                when (it) {
                    is FileNotFoundException ->
                        error("MockResponseInterceptor: File not found for url: ${request.url}")
                }
            }
            .getOrThrow()
            .toResponseBody("application/json".toMediaTypeOrNull())

        // No network call is made on this path; the loaded text is the whole body.
        return Response.Builder()
            .protocol(Protocol.HTTP_2)
            .request(request)
            .code(200)
            .message(jsonString.toString())
            .body(jsonString)
            .build()
    }
}
