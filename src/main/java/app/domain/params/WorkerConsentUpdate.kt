/*
 * Contract taking only a WorkerConsentType, with no consent flag, and emitting a Boolean.
 */
package app.domain.params

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.WorkerConsentType
import io.reactivex.rxjava3.core.Observable

interface WorkerConsentUpdate : UseCase<WorkerConsentUpdate.WorkerConsentUpdateParams, Observable<Boolean>> {

    data class WorkerConsentUpdateParams(
        val consentType: WorkerConsentType
    )
}
