/*
 * Contract that takes a consent flag with its WorkerConsentType and emits Unit; the data class
 * params compare by value.
 */
package app.domain.params

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.WorkerConsentType
import io.reactivex.rxjava3.core.Observable

interface WorkerConsentChange : UseCase<WorkerConsentChange.WorkerConsentChangeParams, Observable<Unit>> {

    data class WorkerConsentChangeParams(
        val consent: Boolean,
        val consentType: WorkerConsentType
    )
}
