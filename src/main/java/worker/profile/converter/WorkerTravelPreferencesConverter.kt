/*
 * Maps travel preferences from the network form, converting the optional address with an
 * AddressConverter and renaming car and drivingLicence to has-prefixed flags.
 */
package worker.profile.converter

import com.soldania.core.data.model.worker.profile.WorkerTravelPreferences
import com.soldania.feature.network.data.model.worker.profile.WorkerTravelPreferencesOutput
import format.LoggedMapper

class WorkerTravelPreferencesConverter(
    private val converter: AddressConverter,
) : LoggedMapper<WorkerTravelPreferencesOutput, WorkerTravelPreferences> {
    /**
     * A null address stays null; workingRadius is copied unchanged.
     */
    override fun format(t: WorkerTravelPreferencesOutput) =
        WorkerTravelPreferences(
            address = t.address?.let { converter(it) },
            hasCar = t.car,
            hasDrivingLicence = t.drivingLicence,
            workingRadius = t.workingRadius
        )
}
