/*
 * Each request becomes an (absenceId, proof) pair, all pairs go out in one upload call, and
 * absence listeners are notified once the upload ends.
 */
package app.data.usecase

import dalmedex.AbsenceProofRequest
import app.jalvevex.events.EventRelay
import app.jalvevex.events.notifyAbsencesChanged
import app.repository.DataSource2
import io.reactivex.rxjava3.core.Observable

/**
 * Use case for updating multiple absence proofs in batch.
 */
class BatchUpdateUseCase
constructor(
    private val source: DataSource2,
    private val appEventStream: EventRelay
) : AbsenceProofRequest {
    
    override fun invoke(param: List<AbsenceProofRequest.AbsenceProofParams>): Observable<*> {
        val proofIdList = param.map { it.absenceId to it.proof }
        // doOnTerminate fires on completion or on error, so listeners refresh even after a failed
        // upload.
        return source.uploadProofs(proofIdList)
            .doOnTerminate { appEventStream.notifyAbsencesChanged() }
    }
}
