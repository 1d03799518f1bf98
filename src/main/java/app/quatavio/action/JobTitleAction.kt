package app.quatavio.action

import app.jalvevex.events.BackPressedEvent
import app.jalvevex.events.JobSelectedEvent
import com.soldania.core.data.model.cv.experience.JobTitle

/**
 * The job-title search's row actions, as the events its view model reads from the screen's relay.
 */
object JobTitleAction {
    val Back = BackPressedEvent

    fun JobSelected(job: JobTitle) = JobSelectedEvent(job)
}
