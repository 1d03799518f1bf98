package app.data.adapters

import events.model.WarningEvent
import app.repository.SalaryRepository
import com.soldania.core.data.model.FileData

/**
 * Passes id, message and files to disputeRubrics in that order.
 */
class TripleFetchAdapter(
    private val source: SalaryRepository
) : WarningEvent {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(param: WarningEvent.WarningPayload) = source.disputeRubrics(
        param.id,
        param.message,
        param.files as List<FileData>
    )
}
