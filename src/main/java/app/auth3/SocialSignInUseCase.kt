/*
 * Signs in a user already returned by a social provider. The user is validated, GDPR consent is
 * set and the worker is refreshed, with any error routed into one of three recovery paths. The
 * connection type is stored and the result tracked only after that recovery, so a worker obtained
 * on the retry path also counts as a successful connection.
 */
package app.auth3

import app.consent.SetGDPRConsentCCFUseCase
import app.core.rx.invokeToObservable
import app.usecase2.DeleteUserAndSignOutUseCase
import app.usecase2.GdprResetRequests
import app.usecase2.UserLoginRequests
import app.marker.RefreshWorkerUseCase
import com.soldania.core.data.model.User
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.analytics.feature.AuthTracker
import com.soldania.feature.auth.exception.SocialNewWorkerException
import com.soldania.preference.CommonAppPreferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Use case to sign in a worker through a social provider.
 */
internal class SocialSignInUseCase(
    private val refreshWorkerUseCase: RefreshWorkerUseCase,
    private val deleteUserAndSignOutUseCase: DeleteUserAndSignOutUseCase,
    private val setGDPRConsentCCFUseCase: SetGDPRConsentCCFUseCase,
    private val signOutUseCase: GdprResetRequests,
    private val commonAppPreferences: CommonAppPreferences,
    private val signInTracker: AuthTracker.SignInTracker
) : UserLoginRequests {

    override operator fun invoke(param: UserLoginRequests.UserLoginParams): Observable<Worker> {
        return Observable.just(param.user)
            .doOnNext(SocialUserValidator)
            .switchMap { setGDPRConsentCCFUseCase.invokeToObservable() }
            .switchMap { refreshWorkerUseCase(Unit) }
            .onErrorResumeNext { error: Throwable ->
                when {
                    // A SocialNewWorkerException, such as the validator's for a user without a
                    // worker id, gets one more refresh. If it succeeds, its worker continues as a
                    // normal sign-in; otherwise the stream fails with a new
                    // SocialNewWorkerException for the same user.
                    error is SocialNewWorkerException -> {
                        // A failing refresh is reported as a new worker again
                        refreshWorkerUseCase(Unit)
                            .onErrorResumeNext { Observable.error<Worker>(SocialNewWorkerException(error.user)) }
                    }

                    // Only code 203 takes this path. The user is deleted and signed out, any
                    // failure of that step is ignored, and the stream then fails with code 1004
                    // instead of 203.
                    error is ServerException && error.code in intArrayOf(203) -> {
                        val (sideEffectObservable, handledError) = Pair(
                            deleteUserAndSignOutUseCase.invokeToObservable(),
                            ServerException(1004)
                        )

                        sideEffectObservable
                            .map { Unit }
                            .onErrorReturnItem(Unit)
                            .switchMap { Observable.error<Worker>(handledError) }
                    }

                    else -> {
                        val (sideEffectObservable, handledError) = Pair(
                            signOutUseCase(GdprResetRequests.GdprResetParams()),
                            error
                        )

                        // Every other error triggers a GDPR reset whose own failure is ignored,
                        // then the original error is re-emitted.
                        sideEffectObservable
                            .map { Unit }
                            .onErrorReturnItem(Unit)
                            .switchMap { Observable.error<Worker>(handledError) }
                    }

                }
            }
            .doOnNext {
                commonAppPreferences.connexionType = param.connexionType
            }
            .doOnNext { worker ->
                signInTracker.trackAuthenticatedUser(worker, param.authType)
            }
            .doOnNext {
                signInTracker.trackConnectionResult(true, param.authType)
            }
            .doOnError { error ->
                if (error !is SocialNewWorkerException) {
                    // A new-worker error is left out of failure tracking, so only other errors
                    // count as a failed connection for the provider's auth type.
                    signInTracker.trackConnectionResult(false, param.authType)
                }
            }
    }


    private object SocialUserValidator : Consumer<User> {
        @Throws(Throwable::class)
        override fun accept(it: User) {
            when {
                // This is checked before the worker id, so a user with a company id gets code 1001
                // even when it also has no worker id.
                it.hasCompanyId -> throw ServerException(1001)
                !it.hasWorkerId -> throw SocialNewWorkerException(it)
                else -> Unit
            }
        }
    }
}
