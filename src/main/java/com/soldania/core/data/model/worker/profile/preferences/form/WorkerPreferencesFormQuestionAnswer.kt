package com.soldania.core.data.model.worker.profile.preferences.form

import android.os.Parcelable
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.worker.profile.WorkerInput
import com.soldania.core.data.model.worker.profile.WorkerPicker
import com.soldania.core.data.model.worker.profile.WorkerPickerMulti
import java.util.Date
import kotlinx.parcelize.Parcelize
import com.soldania.core.data.model.worker.profile.Address as WorkerAddress

/**
 * The worker's answer to one question of a preferences form, one case per question type. Answers
 * are kept by question id in [WorkerPreferencesFormAnswer] and sent with the form.
 */
sealed interface WorkerPreferencesFormQuestionAnswer : Parcelable {

    /** The id of the chosen answer. */
    @Parcelize
    data class Radio(val answer: String) : WorkerPreferencesFormQuestionAnswer

    /** The ids of the checked answers. */
    @Parcelize
    data class Tags(val tags: Set<String>) : WorkerPreferencesFormQuestionAnswer

    /** The value picked on the range. */
    @Parcelize
    data class Slider(val value: Int) : WorkerPreferencesFormQuestionAnswer

    @Parcelize
    data class Address(val address: WorkerAddress) : WorkerPreferencesFormQuestionAnswer

    @Parcelize
    data class File(val files: List<Document>) : WorkerPreferencesFormQuestionAnswer

    /** The date entered for the answer [answerId]; null clears it. */
    @Parcelize
    data class InputDate(val answerId: String, val date: Date?) : WorkerPreferencesFormQuestionAnswer

    @Parcelize
    data class InputText(val text: String) : WorkerPreferencesFormQuestionAnswer

    @Parcelize
    data class InputLongText(val text: String) : WorkerPreferencesFormQuestionAnswer

    /** The number as typed, with its unit. */
    @Parcelize
    data class InputInt(val answer: WorkerInput.InputInt) : WorkerPreferencesFormQuestionAnswer

    /** The number as typed, with its unit. */
    @Parcelize
    data class InputFloat(val answer: WorkerInput.InputFloat) : WorkerPreferencesFormQuestionAnswer

    @Parcelize
    data class Picker(val picker: WorkerPicker) : WorkerPreferencesFormQuestionAnswer

    @Parcelize
    data class PickerMulti(val pickers: Set<WorkerPickerMulti>) : WorkerPreferencesFormQuestionAnswer
}
