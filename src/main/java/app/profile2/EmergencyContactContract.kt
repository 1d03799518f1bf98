/*
 * Use-case contract whose parameters wrap a single emergency-contact page and whose Observable has
 * an unspecified element type.
 */
package app.profile2

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.profile.WorkerEmergencyContactPage
import io.reactivex.rxjava3.core.Observable

interface EmergencyContactContract : UseCase<EmergencyContactContract.EmergencyContactParams, Observable<*>> {

    class EmergencyContactParams(
        val contactPage: WorkerEmergencyContactPage
    )
}
