/*
 * Asks the repository whether a new verification code can be generated and passes the answer
 * through unchanged.
 */
package app.worker

import app.preferences.VerificationPreferences
import app.usecase2.ByteSigner
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import datasource.WorkerDataSource

@Singleton
class ResetRegenerationCooldown internal constructor(
    private val workerRepository: WorkerDataSource,
    private val authPreferences: VerificationPreferences,
) : ByteSigner {

    override operator fun invoke(param: Unit): Observable<Boolean> {
        return workerRepository.checkCodeCanGenerate()
            .doOnNext { canRegenerate ->
                if (canRegenerate) {
                    // Storing 0 replaces the time that RecordSyncTime records; a false answer
                    // leaves the stored time as it was.
                    authPreferences.lastVerificationCodeRequest = 0L
                }
            }
    }
}
