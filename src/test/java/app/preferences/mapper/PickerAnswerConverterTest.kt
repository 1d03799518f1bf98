/*
 * Checks PickerAnswerConverter on a picker answer: objectId becomes id, placeholder and idPicker
 * keep their own fields, and the worker's chosen value becomes workerPicker only when both its id
 * and its title are present.
 */
package app.preferences.mapper

import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerPickerOutput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PickerAnswerConverterTest {

    private val converter = PickerAnswerConverter()

    // placeholder and idPicker are both strings: a swap still compiles.
    @Test
    fun keepsPlaceholderAndPickerIdApart() {
        // Every field has a distinct value, so a swap between any two shows in the assertions.
        val output = WorkerPreferencesFormQuestionAnswerPickerOutput(
            placeholder = "Choose a city",
            idPicker = "cities",
            workerValueTitle = "Lyon",
            workerValueId = "69",
        ).apply { objectId = "q1" }

        val answer = converter(output)

        assertEquals("q1", answer.id)
        assertEquals("Choose a city", answer.placeholder)
        assertEquals("cities", answer.idPicker)
        assertEquals("69", answer.workerPicker?.id)
        assertEquals("Lyon", answer.workerPicker?.title)
    }

    @Test
    fun noSelectionWithoutBothIdAndTitle() {
        // Placeholder and idPicker are passed by position, and a title is given without
        // workerValueId.
        val output = WorkerPreferencesFormQuestionAnswerPickerOutput("Choose", "cities", workerValueTitle = "Lyon")

        assertNull(converter(output).workerPicker)
    }
}
