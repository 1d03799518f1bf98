package app.job.application

import com.soldania.core.data.model.mission.job.detail.JobApplicationDetail.ApplicationDetailFlow
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetail.ApplicationDetailStatus
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailAction

/**
 * Events from the application detail screen. Payload-free events are data objects, so each is one
 * shared instance that compares equal to itself.
 */
internal sealed interface JobApplicationDetailEvent {
    /**
     * Notifies when the screen display state changes.
     * @param displayed indicates if the screen is displayed by the user
     */
    data class ScreenDisplayStateChange(val displayed: Boolean) : JobApplicationDetailEvent

    /**
     * Notifies that we ask to refresh (reload) the data
     */
    data object Refresh : JobApplicationDetailEvent

    /**
     * Notifies that the user clicked to retry the data load after an error occurred
     */
    data object RetryLoadClick : JobApplicationDetailEvent

    /**
     * Notifies that the user clicked on the CTA button of the content empty state of the screen
     */
    data object ContentEmptyCtaClick : JobApplicationDetailEvent

    /**
     * Notifies that the user clicked on an application detail action button
     *
     * @param action to be performed
     * @param flow type that has been opened for that application
     */
    data class JobApplicationDetailClick(internal val action: JobApplicationDetailAction, val flow: ApplicationDetailFlow, val status: ApplicationDetailStatus) :
        JobApplicationDetailEvent

    /**
     * Notifies that the user confirmed that he wants to cancel its application
     */
    data object ConfirmCancelClick : JobApplicationDetailEvent

    /**
     * Notifies that the user clicked on the multifunction button's CTA of the application detail screen.
     */
    data object CtaClick : JobApplicationDetailEvent

    /**
     * Signals the click on the back arrow
     */
    data object BackClick : JobApplicationDetailEvent
}
