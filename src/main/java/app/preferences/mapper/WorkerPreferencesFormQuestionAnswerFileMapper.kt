/*
 * Converts a network file answer into the core File answer. It copies the capture id, the CTA
 * title and the file count limits, and maps each attached document through the injected document
 * mapper.
 */
package app.preferences.mapper

import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerFileOutput
import format.LoggedMapper

/**
 * [ WorkerPreferencesFormQuestionAnswerFileOutput ] to [ WorkerPreferencesFormQuestion.Answer.File ].
 */
class WorkerPreferencesFormQuestionAnswerFileMapper(
    private val docConverter: LoggedMapper<DocumentOutput, Document>
) : LoggedMapper<WorkerPreferencesFormQuestionAnswerFileOutput, WorkerPreferencesFormQuestion.Answer.File> {
    /**
     * minFiles and maxFiles are copied without checking them against each other. A null
     * workerValue stays null, and an empty list maps to an empty list.
     */
    override fun format(input: WorkerPreferencesFormQuestionAnswerFileOutput): WorkerPreferencesFormQuestion.Answer.File =
        WorkerPreferencesFormQuestion.Answer.File(
            id = input.objectId,
            ctaTitle = input.ctaTitle,
            docCaptureId = input.docCaptureId,
            minFiles = input.minFiles,
            maxFiles = input.maxFiles,
            workerValue = input.workerValue?.map(docConverter)
        )
}
