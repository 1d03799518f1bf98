/*
 * Signs a user in automatically from a token and emits the resulting Worker. Each step starts only
 * after the previous one emits, chained with switchMap. The reset use case runs first, then a
 * locale is chosen and applied, and then buildRefreshChain loads the user and refreshes features,
 * config and worker. If any step fails, the reset runs again and the original error is re-emitted.
 */
package app.auth3

import app.core.rx.invokeToObservable
import app.feature.scope.SetLocaleUseCase
import app.locale.withReviewAppId
import app.marker.RefreshConfigUseCase
import app.marker.RefreshWorkerUseCase
import app.tracking.UsageTracker
import app.usecase2.AppTokenRequests
import app.usecase2.GdprResetRequests
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.locale.LocaleHelper
import com.soldania.preference.CommonAppPreferences
import io.reactivex.rxjava3.core.Observable
import datasource.SystemDataSource
import com.soldania.core.data.model.system.AppFeatures
import scope.FeatureScope
import app.repository.UserRepository
import rx.extensions.RetryWithBackoff

public class SessionRefresher(
    private val signOutUseCase: GdprResetRequests,
    private val refreshWorkerUseCase: RefreshWorkerUseCase,
    private val refreshConfigUseCase: RefreshConfigUseCase,
    private val refreshAppFeatureUseCase: FeatureScope<Unit, AppFeatures>,
    private val usageTracker: UsageTracker,
    private val commonAppPreferences: CommonAppPreferences,
    private val userRepository: UserRepository,
    private val localeHelper: LocaleHelper,
    private val setSoldaniaLocaleUseCase: SetLocaleUseCase,
    private val systemDataSource: SystemDataSource
) : AppTokenRequests {

    override fun invoke(params: AppTokenRequests.TokenParams): Observable<Worker> {
            // The token is later handed to buildRefreshChain, which passes it to
            // handleSignInResult as its email argument.
            val use = params.token
        val country = params.country
        val appId = params.reviewAppId

        // Reset errors are turned into Unit, so a failed reset never stops the sign-in.
        return signOutUseCase(GdprResetRequests.GdprResetParams(true))
            .map { Unit }
            .onErrorReturnItem(Unit)
            .switchMap {
                // With a blank country and no appId, the current locale is used. A non-blank
                // country takes its first locale, and throws if there is none. A blank country
                // with an appId, for example "" and 7, falls to the default locale.
                val locale = when {
                    country.isNullOrBlank() && appId == null -> localeHelper.getLocale()
                    !country.isNullOrBlank() -> localeHelper.getLocalesForCountry(country)
                        .firstOrNull() ?: throw IllegalArgumentException("Unsupported country $country")
                    else -> localeHelper.getDefaultLocale()
                }
                // When an appId is present, the chosen locale also carries the id of the review
                // app that is fetched.
                if (appId != null) {
                    systemDataSource.getReviewAppWithFallback(appId).map { locale.withReviewAppId(it.id) }
                } else {
                    Observable.just(locale)
                }
            }
            .switchMap {
                setSoldaniaLocaleUseCase(SetLocaleUseCase.LocaleParams(it, false))
            }
            .switchMap{buildRefreshChain(use)}
            .onErrorResumeNext{ error ->
                signOutUseCase(GdprResetRequests.GdprResetParams(true))
                    .map { Unit }
                    .onErrorReturnItem(Unit)
                    .switchMap{Observable.error<Worker>(error)}
            }
    }

    /**
     * Any error here, including the 1001 ServerException for a user without a worker id, reaches
     * the outer onErrorResumeNext. That handler resets again before failing.
     */
    private fun buildRefreshChain(email: String): Observable<Worker> =
        userRepository.handleSignInResult(email)
            .retryWhen(RetryWithBackoff(3, 2))
            .doOnNext { user ->
                if (!user.hasWorkerId) throw ServerException(1001)
            }
            .switchMap{ refreshAppFeatureUseCase.invokeToObservable() }
            .switchMap{ refreshConfigUseCase.invokeToObservable() }
            .switchMap{ refreshWorkerUseCase(Unit) }
            .doOnNext {
                // The connexion type is recorded as AUTO_LOG only after the worker has been
                // emitted.
                commonAppPreferences.connexionType = CommonAppPreferences.ConnexionType.AUTO_LOG.value
            }
            .doOnNext {
                val traits =
                    mapOf("authentication" to "auto_log")
                // Tracks the worker's user id with an auto_log authentication trait.
                usageTracker.identify(it.user.id, traits)
            }
}
