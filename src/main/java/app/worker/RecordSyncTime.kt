/*
 * Refreshes the session and, on each emission, stores the current time in milliseconds as the last
 * verification code request. It then emits Unit.
 */
package app.worker

import app.preferences.VerificationPreferences
import app.usecase2.SignatureAlgorithm
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import datasource.WorkerDataSource

@Singleton
class RecordSyncTime internal constructor(
    private val workerRepository: WorkerDataSource,
    private val authPreferences: VerificationPreferences,
) : SignatureAlgorithm {

    override operator fun invoke(param: Unit): Observable<Unit> {
        return workerRepository.refreshSession()
            .doOnNext {
                authPreferences.lastVerificationCodeRequest = System.currentTimeMillis()
            }
            .map { Unit }
    }
}
