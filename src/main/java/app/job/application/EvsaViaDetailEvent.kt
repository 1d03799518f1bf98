package app.job.application

import com.soldania.core.data.model.mission.job.detail.EvsaViaDetail.ApplicationDetailFlow
import com.soldania.core.data.model.mission.job.detail.EvsaViaDetail.ApplicationDetailStatus
import com.soldania.core.data.model.mission.job.detail.EvsaViaDetailAction

/**
 * Events from the application detail screen. Payload-free events are data objects, so each is one
 * shared instance that compares equal to itself.
 */
internal sealed interface EvsaViaDetailEvent {
    /**
     * Notifies when the screen display state changes.
     * @param displayed indicates if the screen is displayed by the user
     */
    data class ScreenDisplayStateChange(val displayed: Boolean) : EvsaViaDetailEvent

    /**
     * Notifies that we ask to refresh (reload) the data
     */
    data object Refresh : EvsaViaDetailEvent

    /**
     * Notifies that the user clicked to retry the data load after an error occurred
     */
    data object RetryLoadClick : EvsaViaDetailEvent

    /**
     * Notifies that the user clicked on the CTA button of the content empty state of the screen
     */
    data object ContentEmptyCtaClick : EvsaViaDetailEvent

    /**
     * Notifies that the user clicked on an application detail action button
     *
     * @param action to be performed
     * @param flow type that has been opened for that application
     */
    data class EvsaViaDetailClick(internal val action: EvsaViaDetailAction, val flow: ApplicationDetailFlow, val status: ApplicationDetailStatus) :
        EvsaViaDetailEvent

    /**
     * Notifies that the user confirmed that he wants to cancel its application
     */
    data object ConfirmCancelClick : EvsaViaDetailEvent

    /**
     * Notifies that the user clicked on the multifunction button's CTA of the application detail screen.
     */
    data object CtaClick : EvsaViaDetailEvent

    /**
     * Signals the click on the back arrow
     */
    data object BackClick : EvsaViaDetailEvent
}
