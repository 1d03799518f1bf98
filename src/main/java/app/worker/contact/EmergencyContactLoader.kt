/*
 * Saves the page's emergency contact name and phone through the worker data source.
 */
package app.worker.contact

import datasource.WorkerDataSource
import app.profile2.EmergencyContactContract

class EmergencyContactLoader(private val workerDataSource: WorkerDataSource) : EmergencyContactContract {

    /**
     * checkNotNull throws IllegalStateException when the page has no contact, before anything is
     * saved.
     */
    override fun invoke(param: EmergencyContactContract.EmergencyContactParams) =
        checkNotNull(param.contactPage.contact).let { contact ->
            workerDataSource.setEmergencyContact(
                firstname = contact.firstname,
                lastname = contact.lastname,
                phone = contact.phone
            )
        }
}
