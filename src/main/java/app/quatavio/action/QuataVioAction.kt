package app.quatavio.action

import app.jalvevex.events.BackPressedEvent
import app.jalvevex.events.JobSelectedEvent
import com.soldania.core.data.model.cv.experience.QuataVio

/**
 * The job-title search's row actions, as the events its view model reads from the screen's relay.
 */
object QuataVioAction {
    val Back = BackPressedEvent

    fun JobSelected(job: QuataVio) = JobSelectedEvent(job)
}
