/*
 * Builds the address answer of a preferences form question from its network form. It copies id,
 * country and placeholder, and delegates the worker's saved address to an injected address mapper.
 */
package app.preferences.mapper

import com.soldania.core.data.model.worker.profile.Address
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.feature.network.data.model.worker.profile.AddressOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerAddressOutput
import format.LoggedMapper

/**
 * [ WorkerPreferencesFormQuestionAnswerAddressOutput ] to [ WorkerPreferencesFormQuestion.Answer.Address ].
 */
class WorkerPreferencesFormQuestionAnswerAddressMapper(
    private val converter: LoggedMapper<AddressOutput, Address>
) : LoggedMapper<WorkerPreferencesFormQuestionAnswerAddressOutput, WorkerPreferencesFormQuestion.Answer.Address> {
    /**
     * A null workerValue stays null and the address mapper is not called. The id is taken from
     * objectId.
     */
    override fun format(input: WorkerPreferencesFormQuestionAnswerAddressOutput): WorkerPreferencesFormQuestion.Answer.Address =
        WorkerPreferencesFormQuestion.Answer.Address(
            id = input.objectId,
            country = input.country,
            placeholder = input.placeholder,
            workerValue = input.workerValue?.let { converter(it) }
        )
}
