/*
 * Signs a worker in with email and password, then runs a fixed chain on success: validate the
 * returned user, set GDPR consent, refresh the worker, store the connection type and report
 * analytics. Each step starts from the previous step's emission through switchMap. Any error in
 * the chain is tracked as a failed email connection. A GDPR reset then runs and the original error
 * is passed on.
 */
package app.auth3

import app.consent.SetGDPRConsentCCFUseCase
import app.core.rx.invokeToObservable
import app.usecase2.GdprResetRequests
import app.usecase2.PasswordLoginRequests
import app.usecase2.Signature
import app.marker.RefreshWorkerUseCase
import com.soldania.core.data.model.User
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.analytics.feature.AuthTracker
import com.soldania.preference.CommonAppPreferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Use case to sign in a worker with an email and a password.
 */
internal class EmailSignInTrackedUseCase(
    private val signInEmailUseCase: PasswordLoginRequests,
    private val refreshWorkerUseCase: RefreshWorkerUseCase,
    private val setGDPRConsentCCFUseCase: SetGDPRConsentCCFUseCase,
    private val signOutUseCase: GdprResetRequests,
    private val commonAppPreferences: CommonAppPreferences,
    private val signInTracker: AuthTracker.SignInTracker
) : Signature {

    override operator fun invoke(param: PasswordLoginRequests.PasswordLoginParams): Observable<Worker> {
        // The original error reaches the subscriber only after the GDPR reset emits an item or
        // fails. A failure of the reset itself is replaced by Unit, so it cannot hide that error.
        return signInEmailUseCase(param)
            // Throw an error if user is not from worker application
            .doOnNext(ActivatedUserValidator)
            .switchMap { setGDPRConsentCCFUseCase.invokeToObservable() }
            .switchMap { refreshWorkerUseCase(Unit) }
            .doOnNext { commonAppPreferences.connexionType = CommonAppPreferences.ConnexionType.SIGN_IN_EMAIL.value }
            .doOnNext { worker ->
                signInTracker.trackAuthenticatedUser(worker, "email")
            }
            .doOnNext {
                signInTracker.trackConnectionResult(true, "email")
            }
            .doOnError {
                // This sits before the error recovery, so every failure is counted as a failed
                // email connection, including one thrown by the validator or a tracking step.
                signInTracker.trackConnectionResult(false, "email")
            }
            .onErrorResumeNext { error: Throwable ->
                signOutUseCase(GdprResetRequests.GdprResetParams())
                    .map { Unit }
                    .onErrorReturnItem(Unit)
                    .switchMap { Observable.error<Worker>(error) }
            }
    }

    private object ActivatedUserValidator : Consumer<User> {
        @Throws(Throwable::class)
        override fun accept(it: User) {
            when {
                // A login user without a worker id is rejected with code 1001, which then takes
                // the failure tracking and reset path.
                !it.hasWorkerId -> throw ServerException(1001)
                else -> Unit
            }
        }
    }
}
