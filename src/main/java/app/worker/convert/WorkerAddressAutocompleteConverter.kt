/*
 * Turns one network address suggestion into a domain item by copying its objectId as id and its
 * address unchanged, with no other processing.
 */
package app.worker.convert

import com.soldania.core.data.model.worker.WorkerAddressAutocomplete
import com.soldania.feature.network.data.model.worker.WorkerAddressAutocompleteOutput
import format.LoggedMapper

class WorkerAddressAutocompleteConverter : LoggedMapper<WorkerAddressAutocompleteOutput, WorkerAddressAutocomplete> {

    override fun convert(t: WorkerAddressAutocompleteOutput): WorkerAddressAutocomplete =
        WorkerAddressAutocomplete(
            id = t.objectId,
            address = t.address
        )
}
