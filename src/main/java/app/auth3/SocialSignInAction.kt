/*
 * Signs a user in with a Google ID token fetched through the Credential Manager, then logs in on
 * the server, refreshes the user and the app features and emits the user. Credentials are
 * converted to GoogleIdTokenCredential, logged, and paired with the token's subject before the
 * login call. A server error with code 203 is turned into a SocialBadRouteException carrying the
 * route the worker repository returns for the account e-mail. A user-cancelled credential prompt
 * completes the stream with no items instead of failing.
 */
package app.auth3

import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialUnknownException
import android.util.Base64
import androidx.fragment.app.Fragment
import app.core.rx.invokeToObservable
import app.consent.SetGDPRConsentCCFUseCase
import app.repository.UserRepository
import datasource.WorkerDataSource
import scope.FeatureScope
import app.marker.RefreshUserUseCase
import app.usecase2.GoogleSignInRequests
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.soldania.core.data.model.User
import com.soldania.core.data.model.auth.AuthRouter
import com.soldania.core.data.model.system.AppFeatures
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.auth.exception.SocialBadRouteException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber
import org.json.JSONObject

class SocialSignInAction(
    private val userRepository: UserRepository,
    private val refreshAppFeatureUseCase: @JvmSuppressWildcards FeatureScope<Unit, AppFeatures>,
    private val refreshUserUseCase: RefreshUserUseCase,
    private val workerRepository: WorkerDataSource,
    private val credentialManager: CredentialManager,
    private val setGDPRConsentCCFUseCase: SetGDPRConsentCCFUseCase,
) : GoogleSignInRequests {
    override operator fun invoke(param: GoogleSignInRequests.GoogleSignInParams): Observable<User> = signIn(param)

    /**
     * The stream emits at most one user, since requestCredential wraps a single credential
     * request; each later step runs only after the previous one emits.
     */
    fun signIn(param: GoogleSignInRequests.GoogleSignInParams): Observable<User> {
        return requestCredential(param.context, param.serverClientId)
            .map(TokenCredentialMapper)
            .doOnNext(SignedInLogger)
            .map(SubjectExtractor).flatMap { pair ->
                val (tokenCredential, idSubject) = pair
                // The credential id is sent as the e-mail, and ServerErrorHandler only sees errors
                // from this login call, not from later steps.
                userRepository.loginWithSocial(id = idSubject.orEmpty(), idToken = tokenCredential.idToken, email = tokenCredential.id)
                    .onErrorResumeNext(ServerErrorHandler(workerRepository, tokenCredential))
            }
            .flatMap { refreshUserUseCase(Unit) }
            .flatMap { refreshAppFeatureUseCase(Unit).map(ReturnUserMapper(it)) }
            .map {
                setGDPRConsentCCFUseCase.invokeToObservable()
                it
            }
            .onErrorResumeNext(CancellationHandler)
    }

    /**
     * Runs inside a coroutine-backed Single, so the suspending getCredential call is awaited and
     * any thrown exception becomes an error of the returned Observable.
     */
    private fun requestCredential(source: Any?, serverClientId: String): Observable<Credential> =
        rxSingle {
            // source must be a Fragment attached to an activity, because getCredential is given
            // that activity to show its prompt; otherwise the stream fails with
            // IllegalArgumentException.
            val fragment = source as? Fragment ?: throw IllegalArgumentException("Failed to find fragment")
            val activity = fragment.activity ?: throw IllegalArgumentException("Failed to find activity")
            val googleIdOption = GetSignInWithGoogleOption.Builder(serverClientId)
                .build()
            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()

            credentialManager.getCredential(activity, request)
                .credential
        }.toObservable()

    private object TokenCredentialMapper : Function<Credential, GoogleIdTokenCredential> {
        // Accepts a credential that already is a GoogleIdTokenCredential, or a CustomCredential of
        // the Google ID token type rebuilt from its data bundle; any other credential fails the
        // stream with GetCredentialUnknownException.
        override fun apply(credential: Credential): GoogleIdTokenCredential {
                if (credential is GoogleIdTokenCredential) {
                    return credential
                }

                if (credential is CustomCredential &&
                    credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
                ) {
                    return GoogleIdTokenCredential.createFrom(credential.data)
                }

                throw GetCredentialUnknownException()
            }
    }

    private object SignedInLogger : Consumer<GoogleIdTokenCredential> {
        override fun accept(tokenCredential: GoogleIdTokenCredential) {
                Timber.i("Signed in with account ${tokenCredential.displayName} ${tokenCredential.id}")
        }
    }

    private object SubjectExtractor : Function<GoogleIdTokenCredential, Pair<GoogleIdTokenCredential, String?>> {
        /**
         * A token without a second dot-separated part throws IndexOutOfBoundsException, and a
         * missing sub claim makes JSONObject.get throw JSONException, both failing the stream.
         */
        override fun apply(tokenCredential: GoogleIdTokenCredential): Pair<GoogleIdTokenCredential, String?> {
            // The ID token is a JWT: its second part holds the base64url-encoded claims
            val idSubject = Base64.decode(tokenCredential.idToken.split(".")[1], Base64.NO_PADDING or Base64.URL_SAFE)
                .let { String(it, StandardCharsets.UTF_8) }
                .let {
                    val json = JSONObject(it)
                    // A sub claim that is present but not a string, such as a number, yields a
                    // null subject.
                    json.get("sub").let {json->
                        when (json) {
                            is String -> json
                            else -> null
                        }
                    }
                }
            return tokenCredential to idSubject
        }
    }

    /**
     * Keeps the refreshed user as the result, ignoring the AppFeatures value.
     */
    private class ReturnUserMapper(private val user: User) : Function<AppFeatures, User> {
        override fun apply(appFeatures: AppFeatures): User = user
    }

    /**
     * Only GetCredentialCancellationException, raised when the user dismisses the prompt, is
     * swallowed by completing empty; every other error propagates.
     */
    private object CancellationHandler : Function<Throwable, Observable<User>> {
        override fun apply(throwable: Throwable): Observable<User> {
            return if (throwable is GetCredentialCancellationException) {
                Observable.empty()
            } else {
                Observable.error(throwable)
            }
        }
    }

    private class ServerErrorHandler(
        private val workerRepository: WorkerDataSource,
        private val tokenCredential: GoogleIdTokenCredential,
    ) : Function<Throwable, Observable<User>> {
        override fun apply(throwable: Throwable): Observable<User> {
            // Only a ServerException with code 203 is handled: the worker repository's signIn is
            // called with the account e-mail and its AuthRouter is wrapped in
            // SocialBadRouteException, so the stream still fails but carries the route; any other
            // error passes through unchanged.
            return if (throwable is ServerException) {
                when (throwable.code) {
                    // Fail with the route returned for this e-mail
                    203 -> workerRepository.signIn(tokenCredential.id)
                        .flatMap(BadRouteMapper)

                    else -> Observable.error(throwable)
                }
            } else {
                Observable.error(throwable)
            }
        }

        private object BadRouteMapper : Function<AuthRouter, Observable<User>> {
            override fun apply(authRouter: AuthRouter) = Observable.error<User>(SocialBadRouteException(authRouter))
        }
    }
}
