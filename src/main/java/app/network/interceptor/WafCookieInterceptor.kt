/*
 * For requests to the configured server, or to another host under the same registrable domain,
 * adds a fixed User-Agent plus the Parse app-id, client-key and bff-api-token headers. It also
 * adds the session token when one exists, and an aws-waf-token cookie when a WAF token is
 * available. Other requests proceed unchanged. Credentials and the token are read from
 * NetworkManager on every call, so changes apply from the next request onward.
 */
package app.network.interceptor

import android.net.Uri
import app.network.NetworkManager
import app.network.ServerCredentials
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

internal class WafCookieInterceptor(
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

        val url = request.url

        val tokenValue = coreNetwork.getWafTokenProvider()?.token?.value
        // Null when there is no provider, token or value; the request is then sent without a
        // Cookie header.
        val tokenCookie = buildTokenCookie(url, tokenValue)

        val response = chain.proceed(
            request.newBuilder()
                .header("User-Agent", "soldania Parse Android SDK")
                .header("X-Parse-Application-Id", cred.appId)
                .header("X-Parse-Client-Key", cred.clientKey)
                .header("bff-api-token", cred.bffApiToken)
                .apply { coreNetwork.sessionToken?.let { header("X-Parse-Session-Token", it) } }
                .apply {
                    tokenCookie?.let {
                        // Only name=value is sent, so the cookie's domain and path never reach the
                        // server. This also replaces any Cookie header already on the request.
                        header("Cookie", "${it.name}=${it.value}")
                    }
                }
                .build()
        )

        return response
    }

    /**
     * Returns c when it occurs anywhere in the text, otherwise null.
     */
    private fun CharSequence.firstOrNull(c: Char): Char? {
        return find { it == c }
    }

    private fun buildTokenCookie(url: HttpUrl, token: String?): Cookie? {
        val host = Uri.parse(url.toString()).host.orEmpty()

        val firstSlash = url.encodedPath.firstOrNull('/')
        val normalizedPath = when {
            firstSlash == '/' -> url.encodedPath
            firstSlash != null -> "/" + url.encodedPath
            else -> null
        }

        // A missing token or host yields no cookie.
        if (token.isNullOrEmpty() || host.isEmpty()) return null

        return Cookie.Builder()
            .name("aws-waf-token")
            .value(token)
            .domain(host)
            .apply { normalizedPath?.let { path(it) } }
            .build()
    }

    private fun isIziRequest(request: Request, serverCredentials: ServerCredentials): Boolean {
        // The parsed server URL is cached and parsed again when the configured URL changes
        val endpoint = cachedEndpoint?.takeIf { it.first == serverCredentials.serverUrl }
            ?: synchronized(request) {
                (serverCredentials.serverUrl to serverCredentials.serverUrl.toHttpUrl()).also {
                    cachedEndpoint = it
                }
            }

        if (request.url.host == endpoint.second.host) return true

        // Other hosts of the same registrable domain as the configured server are accepted
        val endpointDomain = endpoint.second.topPrivateDomain() ?: return false
        return request.url.topPrivateDomain() == endpointDomain
    }
}
