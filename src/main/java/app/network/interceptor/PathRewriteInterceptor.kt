/*
 * Puts an /api prefix on the path of requests sent to the configured server or to any host whose
 * name contains "izi". Methods annotated with SkipMock keep their path, and other hosts pass
 * through untouched. The server URL is read from NetworkManager on each request. Its parsed form
 * is cached in a field and parsed again only when the URL string changes.
 */
package app.network.interceptor

import app.mock.SkipMock
import app.network.NetworkManager
import app.network.ServerCredentials
import retrofit2.Invocation
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

internal class PathRewriteInterceptor(
    private val coreNetwork: NetworkManager,
) : Interceptor {

    private var cachedEndpoint: Pair<String, HttpUrl>? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val cred = coreNetwork.getServerCredentials()
        val request = chain.request()

        if (!isIziRequest(request, cred)) {
            return chain.proceed(chain.request())
        }

        val skipMock = request.tag(Invocation::class.java)?.method()
            ?.getAnnotation(SkipMock::class.java)

        if (skipMock != null) {
            return chain.proceed(request)
        }

        val currentUrl = request.url
        val currentPath = currentUrl.encodedPath
        // For example, /users/ becomes /api/users, and a root path / becomes just /api.
        val newPath = currentPath.normalizePath()

        val newUrl = currentUrl.newBuilder()
            .encodedPath(newPath)
            .build()

        return chain.proceed(
            request
                .newBuilder()
                .url(newUrl)
                .build()
        )
    }

    /**
     * Removes at most one slash at each end, so a path like //x keeps one leading slash.
     */
    private fun String.trimSlashes() = this
        .removePrefix("/")
        .removeSuffix("/")

    // Prefixes the path with "/api", dropping blank segments
    private fun String.normalizePath(): String {
        val apiPrefix = "/api".trimSlashes()
        val currentPath = trimSlashes()

        return listOf(apiPrefix, currentPath)
            .filter { it.isNotBlank() }
            .joinToString(prefix = "/", separator = "/", postfix = "")
    }

    private fun isIziRequest(request: Request, serverCredentials: ServerCredentials): Boolean {
        // A host match here returns before the configured URL is read or parsed.
        if (request.url.host.contains("izi", ignoreCase = true)) return true

        // The parsed server URL is cached and parsed again when the configured URL changes
        val endpoint = cachedEndpoint?.takeIf { it.first == serverCredentials.serverUrl }
            ?: synchronized(request) {
                (serverCredentials.serverUrl to serverCredentials.serverUrl.toHttpUrl()).also {
                    cachedEndpoint = it
                }
            }

        // Only hosts are compared; the scheme, port and path of the configured URL play no part.
        return request.url.host == endpoint.second.host
    }
}
