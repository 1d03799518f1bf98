/*
 * Holds the current server credentials, keeps the session token and user identifier in
 * AppPreferences, and wraps the WAF SDK token provider in an RxJava Completable.
 * initWafTokenProvider must run before fetchWafToken, or the Completable completes at once without
 * requesting a token. updateServerCredentials swaps the credentials and forwards them to the
 * ApiServiceProvider taken from _serviceProvider; that call does not rebuild the WAF provider,
 * which keeps the endpoint derived from the credentials it was created with.
 */
package app.network

import android.content.Context
import android.net.Uri
import app.jalvinex.helper.ValueProvider
import app.preferences.AppPreferences
import prefs.store.edit
import com.amazonaws.waf.mobilesdk.publicmodel.SDKError
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration
import com.amazonaws.waf.mobilesdk.token.WAFTokenProvider
import com.soldania.core.network.NetworkConfig
import com.soldania.core.network.model.IziCoreNetworkUser
import com.soldania.core.network.model.exception.WafTokenException
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class NetworkManager(
    private val context: Context,
    private var _serverCredentials: ServerCredentials,
    private val _serviceProvider: ValueProvider,
    private val preferences: AppPreferences
) {

    private val networkConfig = NetworkConfig()

    private var _wafTokenProvider: WAFTokenProvider? = null

    fun getNetworkConfig() = networkConfig

    fun getServerCredentials() = _serverCredentials

    fun getWafTokenProvider() = _wafTokenProvider

    val sessionToken: String?
        get() = preferences.sessionToken.ifBlank { null }

    val userIdentifier: String?
        get() = preferences.userIdentifier.ifBlank { null }

    fun initWafTokenProvider() {
        try {
            // Yields null when WAF is disabled or the URL lacks a scheme or host; a thrown
            // exception is only logged and leaves the previous provider unchanged.
            _wafTokenProvider = createTokenProvider(_serverCredentials)
        } catch (e: Exception) {
            Timber.e("IziCoreNetwork Exception $e")
        }
    }

    /* ── Credentials ── */

    fun hasStoredCredentials(): Boolean =
        preferences.sessionToken.isNotBlank() && preferences.userIdentifier.isNotBlank()

    fun clearStoredCredentials() {
        preferences.edit {
            // Empty strings mark cleared values, matching the blank checks in hasStoredCredentials
            // and the getters.
            sessionToken = ""
            userIdentifier = ""
        }
    }

    fun updateUser(user: IziCoreNetworkUser) {
        preferences.edit {
            // The throw happens before either field is assigned inside the edit block.
            val token = user.sessionToken
                ?: throw IllegalStateException("Attempt to update credentials without sessionToken")
            sessionToken = token
            userIdentifier = user.objectId
        }
    }

    /* ── WAF ── */

    private fun buildWafEndpoint(credentials: ServerCredentials): Pair<String, String>? {
        if (!credentials.wafEnabled) return null
        val parsed = Uri.parse(credentials.serverUrl)
        val scheme = parsed.scheme.orEmpty()
        val host = parsed.host.orEmpty()
        if (scheme.isEmpty() || host.isEmpty()) return null
        val wafUrl = Uri.Builder()
            .scheme(scheme)
            .authority("waf.$host")
            .toString()
        return wafUrl to host
    }

    private fun createTokenProvider(credentials: ServerCredentials): WAFTokenProvider? {
        val endpoint = buildWafEndpoint(credentials) ?: return null
        val config = WAFConfiguration.builder()
            .applicationIntegrationURL(endpoint.first)
            .domainName(endpoint.second)
            .maxRetryCount(MAX_WAF_RETRY_COUNT)
            .maxErrorTokenRefreshDelayMSec(MAX_ERROR_TOKEN_REFRESH_DELAY_MS)
            .setTokenCookie(false)
            .build()
        return WAFTokenProvider(context, config)
    }

    fun fetchWafToken(): Completable {
        return createTokenSingle(_wafTokenProvider)
            .subscribeOn(Schedulers.io())
    }

    private fun createTokenSingle(provider: WAFTokenProvider?): Completable {
        // Runs on the io scheduler through subscribeOn in fetchWafToken.
        return Completable.create { emitter ->
            emitToken(provider, emitter)
        }
    }

    private fun emitToken(provider: WAFTokenProvider?, emitter: CompletableEmitter) {
        if (emitter.isDisposed) return
        if (provider == null) {
            emitter.onComplete()
            return
        }
        // The Completable finishes only from this SDK callback, which may arrive later.
        provider.onTokenReady { token, exception -> handleTokenResult(emitter, token, exception) }
    }

    private fun handleTokenResult(emitter: CompletableEmitter, token: WAFToken, exception: SDKError?) {
        // An SDK error takes precedence over an empty token when both are present.
        when {
            exception != null -> emitter.onError(WafTokenException(exception.value))
            token.isTokenNullOrEmpty() -> emitter.onError(WafTokenException())
        }
        emitter.onComplete()
    }

    fun updateServerCredentials(credentials: ServerCredentials): Boolean {
        // The copy masks bffApiToken so it never reaches the log.
        Timber.d("call updateServerCredentials: %s", credentials.copy(bffApiToken = "***"))
        // Checked again under the lock so concurrent callers with equal credentials forward one
        // update; only the caller that changed them gets true.
        if (_serverCredentials != credentials) {
            synchronized(this) {
                if (_serverCredentials != credentials) {
                    _serverCredentials = credentials
                    (_serviceProvider.get() as ApiServiceProvider).updateCredentials(credentials)
                    return true
                }
            }
        }
        return false
    }

    private companion object {

        /**
         * Passed to the WAF configuration as the retry limit and the refresh delay ceiling in
         * milliseconds.
         */
        const val MAX_WAF_RETRY_COUNT = 3
        const val MAX_ERROR_TOKEN_REFRESH_DELAY_MS = 3_000L
    }
}
