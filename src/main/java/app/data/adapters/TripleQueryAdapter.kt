package app.data.adapters

import events.model.ErrorEvent
import app.repository.SalaryRepository
import com.soldania.core.data.model.FileData

/**
 * Passes id, message and files to answerDisputeRubrics in that order.
 */
class TripleQueryAdapter(
    private val source: SalaryRepository
) : ErrorEvent {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(param: ErrorEvent.ErrorPayload) = source.answerDisputeRubrics(
        param.id,
        param.message,
        param.files as List<FileData>
    )
}
