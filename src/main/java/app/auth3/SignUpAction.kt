/*
 * Creates a worker account and then, one step after another, signs the new user in, refreshes app
 * features, sets the worker's language from the injected locale, applies GDPR consent and
 * refreshes the worker, emitting that Worker. Each emission records the connection type, may stamp
 * the verification request time and is tracked as a success. Any failure along the chain is
 * tracked, triggers a sign-out and is then re-emitted to the subscriber unchanged.
 */
package app.auth3

import app.consent.SetGDPRConsentCCFUseCase
import app.core.rx.invokeToObservable
import app.repository.UserRepository
import datasource.WorkerDataSource
import app.language.SetWorkerLanguageUseCase
import scope.FeatureScope
import app.marker.RefreshWorkerUseCase
import app.preferences.VerificationPreferences
import app.usecase2.CryptoOption
import app.usecase2.GdprResetRequests
import app.usecase2.SignUpParams
import com.soldania.core.data.model.User
import com.soldania.core.data.model.system.AppFeatures
import com.soldania.core.data.model.worker.Worker
import com.soldania.feature.analytics.feature.AuthTracker
import com.soldania.preference.CommonAppPreferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Locale
import javax.inject.Inject

class SignUpAction @Inject constructor(
    private val userRepository: UserRepository,
    private val workerRepository: WorkerDataSource,
    private val refreshWorkerUseCase: RefreshWorkerUseCase,
    private val signOutUseCase: GdprResetRequests,
    private val commonAppPreferences: CommonAppPreferences,
    private val authPreferences: VerificationPreferences,
    private val refreshAppFeatureUseCase: @JvmSuppressWildcards FeatureScope<Unit, AppFeatures>,
    private val signUpTracker: AuthTracker.SignUpTracker,
    private val setWorkerLanguageUseCase: SetWorkerLanguageUseCase,
    private val setGDPRConsentCCFUseCase: SetGDPRConsentCCFUseCase,
    private val soldaniaLocale: Locale,
) : CryptoOption {

    override operator fun invoke(param: SignUpParams): Observable<Worker> = signUp(param)

    /**
     * Each flatMap waits for the previous step to emit, so a step that fails or emits nothing
     * stops the later ones.
     */
    fun signUp(param: SignUpParams) = workerRepository.createWorker(
        firstname = param.firstname,
        lastname = param.lastname,
        email = param.email,
        phone = param.phone,
        password = param.password,
        cet = param.cet,
        jobReferenceConsent = param.jobReferenceConsent,
    ).flatMap {
        // Refresh the user
        userRepository.handleSignInResult(it)
    }.flatMap { user ->
        // Refresh app features
        refreshAppFeatureUseCase(Unit)
            .map(UserAfterFeatures(user))
    }.flatMap {
        // Set the language of the user
        setWorkerLanguageUseCase.invoke(soldaniaLocale)
    }.flatMap { setGDPRConsentCCFUseCase.invokeToObservable() }
        .flatMap { refreshWorkerUseCase(Unit) }
        .doOnNext {
            // Only the exact string "google" counts as a Google sign-up; any other authType,
            // including "Google", is stored as an e-mail sign-up.
            commonAppPreferences.connexionType = (
                if (param.authType == "google")
                    CommonAppPreferences.ConnexionType.SIGN_UP_GOOGLE.value
                else
                    CommonAppPreferences.ConnexionType.SIGN_UP_EMAIL.value
            )
        }
        .doOnNext {
            // When onboarding is still missing, the current epoch milliseconds are saved as the
            // last verification code request time.
            if (it.isOnBoardingMissing) {
                authPreferences.lastVerificationCodeRequest = System.currentTimeMillis()
            }
        }
        .doOnNext { signUpTracker.trackSignedUp(it, param.authType) }
        // Success way
        .doOnNext { signUpTracker.trackConnectionResult(true, param.authType) }
        // Failed way
        .doOnError { signUpTracker.trackConnectionResult(false, param.authType) }
        .onErrorResumeNext { throwable ->
            signOutUseCase.invoke(GdprResetRequests.GdprResetParams())
                .map { }
                .last(Unit)
                .onErrorReturnItem(Unit)
                .toObservable()
                // rethrow exception
                .flatMap(ErrorRethrower(throwable))

        }

    /**
     * Passes the signed-in user through the feature refresh, discarding the AppFeatures it emits.
     */
    private class UserAfterFeatures(private val user: User) : Function<AppFeatures, User> {
        override fun apply(appFeatures: AppFeatures): User = user
    }

    /**
     * Ignores the Unit that ends the sign-out and fails with the original sign-up error, so the
     * subscriber sees that error even though sign-out ran; sign-out errors were already replaced
     * by Unit, and last(Unit) supplies Unit when sign-out emits nothing.
     */
    private class ErrorRethrower(private val error: Throwable) : Function<Unit, Observable<Worker>> {
        override fun apply(ignored: Unit): Observable<Worker> = Observable.error(error)
    }
}
