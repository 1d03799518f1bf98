package app.data.adapters

import events.model.ErrorEvent
import repository.SalaryRepository

/**
 * Passes eventId, message and files to queryEvent in that order.
 */
class TripleQueryAdapter(
    private val source: SalaryRepository
) : ErrorEvent {

    override operator fun invoke(param: ErrorEvent.ErrorPayload) = source.queryEvent(
        param.eventId,
        param.message,
        param.files
    )
}
