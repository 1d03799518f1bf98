/*
 * Validates a preferences form answer and returns a failure for the first problem found, or
 * success otherwise. A non-empty form whose answer equals the one its form builds fails as
 * unchanged. After that, every question that passes hasMatchingChoice and is not optional must
 * have an entry. Entries of some types must also hold content, while radio, address, slider, date
 * and picker entries pass once present.
 */
package app.caltanex

import app.validation.AnswerCheck
import app.validation.CheckResults
import caltanex.build
import caltanex.hasMatchingChoice
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormAnswer
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.Address
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.File
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.InputDate
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.InputFloat
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.InputInt
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.InputLongText
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.InputText
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.Picker
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.PickerMulti
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.Radio
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.Slider
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.Tags
import com.soldania.feature.profile.form.FormUnchangedException
import com.soldania.feature.profile.form.MissingQuestionAnswer

class AnswerValidator : AnswerCheck<WorkerPreferencesFormAnswer> {
    override fun validate(t: WorkerPreferencesFormAnswer): AnswerCheck.Result {
        // A non-empty form whose answer equals the one built from it is unchanged
        if (t.form.questions.isNotEmpty() && t.form.build() == t) {
            return CheckResults.failure(FormUnchangedException())
        }
        // The map lambda is inline, so each return below exits validate itself at the first
        // failing question; the mapped list is discarded.
        t.form.questions
            // Only check essential questions
            .filter { it.hasMatchingChoice(t) }
            .filterNot { it.optional }
            .map {
                // An essential question without any entry fails at once.
                val matchedAnswer = t.answerByQuestionMap[it.id] ?: return CheckResults.failure(
                    MissingQuestionAnswer()
                )
                // The stored entry's type decides the check, not the question's declared type.
                when (matchedAnswer) {
                    is Radio -> Unit
                    is Tags -> {
                        with(matchedAnswer as Tags) {
                            if (tags.isEmpty()) return CheckResults.failure(MissingQuestionAnswer())
                        }
                    }
                    is Address -> Unit
                    is Slider -> Unit
                    is InputDate -> Unit
                    is InputText -> {
                        with(matchedAnswer as InputText) {
                            if (text.isEmpty()) return CheckResults.failure(MissingQuestionAnswer())
                        }
                    }
                    is InputLongText -> {
                        with(matchedAnswer as InputLongText) {
                            if (text.isEmpty()) return CheckResults.failure(MissingQuestionAnswer())
                        }
                    }
                    is InputFloat -> {
                        with(matchedAnswer as InputFloat) {
                            // Only the value string is checked; a null unit id does not fail.
                            if (answer.value.isEmpty()) return CheckResults.failure(MissingQuestionAnswer())
                        }
                    }
                    is InputInt -> {
                        with(matchedAnswer as InputInt) {
                            if (answer.value.isEmpty()) return CheckResults.failure(MissingQuestionAnswer())
                        }
                    }
                    is File -> {
                        with(matchedAnswer as File) {
                            // Inside with, it still refers to the question. A question with a file
                            // config needs at least minFiles files, or one when minFiles is null,
                            // so minFiles 2 with one file fails. Without a file config any count,
                            // even zero, passes.
                            val minimumFiles = it.file?.minFiles
                            if (it.file != null && files.size < (minimumFiles ?: 1)) {
                                return CheckResults.failure(MissingQuestionAnswer())
                            }
                        }
                    }
                    is Picker -> Unit
                    is PickerMulti -> {
                        with(matchedAnswer as PickerMulti) {
                            // An empty picker set counts as unanswered, matching the empty-tag
                            // rule above.
                            if (pickers.isEmpty()) return CheckResults.failure(MissingQuestionAnswer())
                        }
                    }
                }
            }
        // Reached when every essential question passed, which includes a form with no questions.
        return CheckResults.success()
    }
}
