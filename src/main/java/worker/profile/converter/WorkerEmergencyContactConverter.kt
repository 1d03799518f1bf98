/*
 * Copies an emergency contact's network fields into the domain model, with objectId becoming id
 * and names and phone copied unchanged.
 */
package worker.profile.converter

import com.soldania.core.data.model.worker.profile.WorkerEmergencyContact
import com.soldania.feature.network.data.model.worker.profile.WorkerEmergencyContactOutput
import format.LoggedMapper

class WorkerEmergencyContactConverter : LoggedMapper<WorkerEmergencyContactOutput, WorkerEmergencyContact> {
    /**
     * Values are copied as given, with no defaults.
     */
    override fun format(t: WorkerEmergencyContactOutput) =
        WorkerEmergencyContact(
            id = t.objectId,
            firstname = t.firstname,
            lastname = t.lastname,
            phone = t.phone,
        )
}
