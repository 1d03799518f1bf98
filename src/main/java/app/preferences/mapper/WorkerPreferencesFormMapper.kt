/*
 * Turns a network worker-preferences form into its core model. Scalar fields are copied directly,
 * while the questions, the success bottom sheet and the optional info block are each handed to
 * their own injected mapper.
 */
package app.preferences.mapper

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.ds.DSBottomSheet
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesForm
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.ds.DSBottomSheetOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionOutput
import format.LoggedMapper

/**
 * [ WorkerPreferencesFormOutput ] to [ WorkerPreferencesForm ].
 */
class WorkerPreferencesFormMapper(
    private val questionConverter: LoggedMapper<WorkerPreferencesFormQuestionOutput, WorkerPreferencesFormQuestion>,
    private val bottomSheetConverter: LoggedMapper<DSBottomSheetOutput, DSBottomSheet>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>
) : LoggedMapper<WorkerPreferencesFormOutput, WorkerPreferencesForm> {
    /**
     * Questions are mapped in list order, so their order is kept. The success bottom sheet is
     * always converted, whereas a null blocInfo stays null without calling its mapper. The form id
     * is read from objectId.
     */
    override fun format(input: WorkerPreferencesFormOutput): WorkerPreferencesForm =
        WorkerPreferencesForm(
            id = input.objectId,
            name = input.name,
            questions = input.questions.map(questionConverter),
            successBottomSheet = bottomSheetConverter(input.successBottomSheet),
            ctaTitle = input.ctaTitle,
            hasExpired = input.hasExpired,
            blocInfo = input.blocInfo?.let { blocInfoConverter(it) }
        )
}
