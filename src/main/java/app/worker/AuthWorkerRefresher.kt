/*
 * Completes code verification in three stages: it validates the code, passes the result to the
 * user repository's sign-in handling, then refreshes the worker and emits it. Every stage is
 * chained with switchMap, so a new upstream emission cancels the stage still running below it. The
 * usage tracker receives the signed-in user's id before the refresh starts. Sign-up tracking
 * records, for each emitted worker, whether the verification was by email and whether onboarding
 * is still missing.
 */
package app.worker

import app.tracking.UsageTracker
import app.usecase2.VerificationRequests
import app.usecase2.VerificationRequests.VerificationCodeParams
import com.soldania.core.data.model.worker.Worker
import com.soldania.feature.analytics.feature.AuthTracker.SignUpTracker
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import app.repository.UserRepository
import datasource.WorkerDataSource
import app.marker.RefreshWorkerUseCase

@Singleton
class AuthWorkerRefresher internal constructor(
    private val userRepository: UserRepository,
    private val workerRepository: WorkerDataSource,
    private val refreshWorkerUseCase: RefreshWorkerUseCase,
    private val usageTracker: UsageTracker,
    private val signUpTracker: SignUpTracker,
) : VerificationRequests {

    override operator fun invoke(param: VerificationCodeParams): Observable<Worker> {
        return workerRepository.validateCode(param.code)
            .switchMap { it ->
                // The tracker gets the id of the user that authentication signs in.
                userRepository.handleSignInResult(it)
                    .doOnNext { user ->
                        usageTracker.setUserId(user.id)
                    }
            }
            .switchMap {
                // The user value is discarded; its arrival only triggers the refresh.
                refreshWorkerUseCase(Unit)
            }
            .doOnNext { workerProfile ->
                signUpTracker.trackDeduplicationPageShown(
                    param.isEmailVerification,
                    workerProfile.isOnBoardingMissing
                )
            }
    }
}
