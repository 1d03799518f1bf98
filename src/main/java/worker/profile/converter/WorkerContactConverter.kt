/*
 * Converts a worker's contact record from its network form, copying personal fields one to one and
 * delegating the bloc info and every address to injected mappers.
 */
package worker.profile.converter

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.core.data.model.worker.profile.WorkerContact
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.worker.profile.WorkerAddressOutput
import com.soldania.feature.network.data.model.worker.profile.WorkerContactOutput
import format.LoggedMapper

class WorkerContactConverter(
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
    private val addressConverter: LoggedMapper<WorkerAddressOutput, WorkerAddress>,
) : LoggedMapper<WorkerContactOutput, WorkerContact> {
    /**
     * A null bloc info stays null. Any category name that matches no WorkerAddress.Category
     * constant makes valueOf throw, failing the whole contact; empty lists map to empty lists, and
     * dob is carried into birthday.
     */
    override fun format(t: WorkerContactOutput) =
        WorkerContact(
            blocInfo = t.blocInfo?.let { blocInfoConverter(it) },
            isLocked = t.isLocked,
            gender = t.gender,
            firstname = t.firstname,
            lastname = t.lastname,
            birthday = t.dob,
            nationality = t.nationality,
            email = t.email,
            phone = t.phone,
            availableAddressCategories = t.availableAddressCategories
                .map { WorkerAddress.Category.valueOf(it) },
            addresses = t.addresses.map { addressConverter(it) }
        )
}
