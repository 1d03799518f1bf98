package events

import com.soldania.core.data.model.mission.job.JobOffer

/** What the my-applications screen asks of its view model. */
sealed interface ApplicationEvent {
    data object Refresh : ApplicationEvent
    data object Retry : ApplicationEvent
    data class TabSelected(val index: Int) : ApplicationEvent
    data class TabToggle(val isOn: Boolean) : ApplicationEvent
    data class OfferClick(val offer: JobOffer) : ApplicationEvent
    data object SecondaryClick : ApplicationEvent
}
