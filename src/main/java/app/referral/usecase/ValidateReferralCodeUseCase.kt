package app.referral.usecase

import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/** Sends the referral code a new worker typed to the server, which ties the worker to its referrer. */
class ValidateReferralCodeUseCase @Inject constructor(
    private val workerDataSource: WorkerDataSource,
) {
    operator fun invoke(code: String): Observable<*> = workerDataSource.validateReferral(code)
}
