/*
 * Maps a worker disability record from the network model, copying the rate unchanged and
 * converting the attached document only when one is present.
 */
package app.health.convert

import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.worker.profile.health.WorkerDisability
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.worker.profile.health.WorkerDisabilityOutput
import format.LoggedMapper

class WorkerDisabilityConverter(
    private val converter: LoggedMapper<DocumentOutput, Document>
) : LoggedMapper<WorkerDisabilityOutput, WorkerDisability> {
    override fun format(t: WorkerDisabilityOutput): WorkerDisability {
        // A null document stays null without calling the document mapper, because let only runs on
        // a non-null value.
        return WorkerDisability(
            rate = t.rate,
            document = t.document?.let(converter::invoke)
        )
    }
}
