/*
 * Copies a network input unit answer into the core InputUnit model, field for field.
 */
package app.preferences.mapper

import com.soldania.core.data.model.InputUnit
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerInputUnitOutput
import format.LoggedMapper

/**
 * [ WorkerPreferencesFormQuestionAnswerInputUnitOutput ] to [ InputUnit ].
 */
class WorkerPreferencesFormQuestionAnswerInputUnitMapper : LoggedMapper<WorkerPreferencesFormQuestionAnswerInputUnitOutput, InputUnit> {
    /**
     * Unlike the sibling mappers, the id is read from id rather than objectId.
     */
    override fun format(input: WorkerPreferencesFormQuestionAnswerInputUnitOutput): InputUnit =
        InputUnit(
            id = input.id,
            text = input.text,
            description = input.description
        )
}
