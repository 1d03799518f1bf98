package app.data.adapters

import events.model.IdentifiedEvent
import app.repository.SalaryRepository

/**
 * Passes only the payload's id to SalaryRepository.acknowledgeRubrics.
 */
class ParamLookupAdapter(
    private val source: SalaryRepository
) : IdentifiedEvent {

    override operator fun invoke(param: IdentifiedEvent.IdPayload) = source.acknowledgeRubrics(param.id)
}
