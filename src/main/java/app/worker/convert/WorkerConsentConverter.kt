/*
 * Converts a network consent into a domain flag that is true only for an explicit true, so a false
 * or null value gives false.
 */
package app.worker.convert

import com.soldania.core.data.model.worker.WorkerConsent
import com.soldania.feature.network.data.model.worker.WorkerConsentOutput
import format.LoggedMapper

class WorkerConsentConverter : LoggedMapper<WorkerConsentOutput, WorkerConsent> {

    override fun convert(t: WorkerConsentOutput): WorkerConsent = WorkerConsent(
        value = t.value == true
    )
}
