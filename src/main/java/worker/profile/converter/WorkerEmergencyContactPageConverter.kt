/*
 * Wraps the optional emergency contact of a page response in the domain page, delegating the
 * contact itself to an injected contact mapper.
 */
package worker.profile.converter

import com.soldania.core.data.model.worker.profile.WorkerEmergencyContact
import com.soldania.core.data.model.worker.profile.WorkerEmergencyContactPage
import com.soldania.feature.network.data.model.worker.profile.WorkerEmergencyContactOutput
import com.soldania.feature.network.data.model.worker.profile.WorkerEmergencyContactPageOutput
import format.LoggedMapper

class WorkerEmergencyContactPageConverter(
    private val emergencyContactConverter: LoggedMapper<WorkerEmergencyContactOutput, WorkerEmergencyContact>,
) : LoggedMapper<WorkerEmergencyContactPageOutput, WorkerEmergencyContactPage> {
    /**
     * When the page has no contact, the result carries null and the contact mapper is not called.
     */
    override fun format(t: WorkerEmergencyContactPageOutput) =
        WorkerEmergencyContactPage(
            contact = t.contact?.let { emergencyContactConverter(it) },
        )
}
