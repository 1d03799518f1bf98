/*
 * Checks the preferences-form rules: build() turns a WorkerPreferencesForm into starting answers,
 * AnswerEventReducer applies ChoiceToggle events through the apply extension, and AnswerValidator
 * judges completeness. The form has a radio question, drives, and a tags question, vehicles, whose
 * conditions name the "yes" choice, so vehicles is asked and answered only while yes is picked.
 */
package app.caltanex

import app.cydenia.action.WorkerPreferencesAction.AnswerAction.ChoiceToggle
import caltanex.build
import com.soldania.core.data.model.ds.DSBottomSheet
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesForm
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormAnswer
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion.Answer.Choice
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion.QuestionType
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.InputText
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.Radio
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.Tags
import com.soldania.feature.profile.form.FormUnchangedException
import com.soldania.feature.profile.form.MissingQuestionAnswer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The answer rules a preferences form rests on: applying a toggle, hiding a dependent question, checking completeness. */
class AnswerRulesTest {
    private val yes = Choice("yes", "Yes", false)
    private val no = Choice("no", "No", false)
    private val car = Choice("car", "Car", false)
    private val van = Choice("van", "Van", false)
    private val drives = question("drives", QuestionType.RADIO, listOf(yes, no))
    /**
     * conditions holds the id of the choice that shows this question.
     */
    private val vehicles = question("vehicles", QuestionType.TAGS, listOf(car, van), conditions = listOf("yes"))
    private val form = WorkerPreferencesForm("TRAVEL", "Travel", listOf(drives, vehicles), DSBottomSheet(DSBottomSheet.Icon.VALIDATED), "Save", false, null)
    private val reducer = AnswerEventReducer()
    private val validator = AnswerValidator()

    @Test
    fun answersFollowTheTogglesAndTheQuestionsTheyShow() {
        val start = form.build()
        // An untouched form fails as unchanged rather than as incomplete.
        assertTrue(validator.validate(start).error is FormUnchangedException)

        // "Yes" shows the vehicles question, which is required: an empty choice of vehicles fails.
        var answer = start.apply(ChoiceToggle(yes, true))
        assertEquals(Radio("yes"), answer.answerByQuestionMap["drives"])
        // Car on then off leaves vehicles empty, which fails because the shown question needs an
        // answer.
        assertTrue(validator.validate(answer.apply(ChoiceToggle(car, true)).apply(ChoiceToggle(car, false))).error is MissingQuestionAnswer)

        // Tags add ids toggled on and remove ids toggled off: car, then van, then no car gives
        // {van}.
        answer = answer.apply(ChoiceToggle(car, true)).apply(ChoiceToggle(van, true)).apply(ChoiceToggle(car, false))
        assertEquals(Tags(setOf("van")), answer.answerByQuestionMap["vehicles"])
        assertTrue(validator.validate(answer).isValid)

        // "No" hides the vehicles question again: its answer is dropped and the form is complete.
        answer = answer.apply(ChoiceToggle(no, true))
        assertEquals(Radio("no"), answer.answerByQuestionMap["drives"])
        assertNull(answer.answerByQuestionMap["vehicles"])
        assertTrue(validator.validate(answer).isValid)
    }

    @Test
    fun anEmptyOptionalAnswerDropsOnlyItsOwnEntry() {
        // plate has a starting value, note an empty one.
        val plate = textQuestion("plate", "AB-123")
        val note = textQuestion("note", "")
        // copy swaps the question list, so this form has no conditional question.
        val start = form.copy(questions = listOf(drives, plate, note)).build()

        // After a toggle on drives, plate keeps its starting text while note, whose value is
        // empty, has no entry.
        val answer = start.apply(ChoiceToggle(yes, true))
        assertEquals(InputText("AB-123"), answer.answerByQuestionMap["plate"])
        assertNull(answer.answerByQuestionMap["note"])
    }

    /**
     * Wraps the reducer so toggles can be chained on an answer.
     */
    private fun WorkerPreferencesFormAnswer.apply(toggle: ChoiceToggle) = reducer.applyEvent(this, toggle)

    private fun question(id: String, type: QuestionType, answers: List<Choice>, conditions: List<String> = emptyList()) =
        WorkerPreferencesFormQuestion(id, id, type, answers, null, null, null, null, null, null, null, null, null, null, null, conditions, false)

    /**
     * The InputText answer's last argument is the question's starting value.
     */
    private fun textQuestion(id: String, value: String) = WorkerPreferencesFormQuestion(
        id, id, QuestionType.INPUT_TEXT, null, null, null, null, null, null, null,
        WorkerPreferencesFormQuestion.Answer.InputText(id, "", null, null, value), null, null, null, null, emptyList(), true,
    )
}
