package app.worker.contact

import app.data.WorkerDataSource
import app.profile2.EmergencyContactContract

class EmergencyContactLoader(private val workerDataSource: WorkerDataSource) : EmergencyContactContract {

    /**
     * checkNotNull throws IllegalStateException when the page has no contact, so callers must
     * supply one.
     */
    override fun invoke(param: EmergencyContactContract.EmergencyContactParams) =
        checkNotNull(param.contactPage.contact).let { contact ->
            workerDataSource.emergencyContact(
                firstName = contact.firstname,
                lastName = contact.lastname,
                phoneNumber = contact.phone
            )
        }
}
