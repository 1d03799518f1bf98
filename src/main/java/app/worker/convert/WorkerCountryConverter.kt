/*
 * Maps a network country to its domain form, copying objectId as id and the title unchanged.
 */
package app.worker.convert

import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.feature.network.data.model.worker.WorkerCountryOutput
import format.LoggedMapper

class WorkerCountryConverter : LoggedMapper<WorkerCountryOutput, WorkerCountry> {

    override fun convert(t: WorkerCountryOutput): WorkerCountry = WorkerCountry(
        id = t.objectId,
        title = t.title
    )
}
