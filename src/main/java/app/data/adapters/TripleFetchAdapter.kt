package app.data.adapters

import events.model.WarningEvent
import repository.SalaryRepository

/**
 * Passes eventId, message and files to fetchEvent in that order.
 */
class TripleFetchAdapter(
    private val source: SalaryRepository
) : WarningEvent {

    override operator fun invoke(param: WarningEvent.WarningPayload) = source.fetchEvent(
        param.eventId,
        param.message,
        param.files
    )
}
