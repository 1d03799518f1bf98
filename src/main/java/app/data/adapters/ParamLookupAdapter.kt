package app.data.adapters

import events.model.IdentifiedEvent
import repository.SalaryRepository

/**
 * Passes only the payload's eventId to SalaryRepository.lookupEvent.
 */
class ParamLookupAdapter(
    private val source: SalaryRepository
) : IdentifiedEvent {

    override operator fun invoke(param: IdentifiedEvent.IdPayload) = source.lookupEvent(param.eventId)
}
