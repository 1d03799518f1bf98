package jobofferevents

import com.soldania.core.data.model.City
import com.soldania.core.data.model.mission.job.JobOffer

/**
 * The job-offer browse screen's view events under the names AuthJobOfferFragment sends: each is
 * the [AuthFeedUiEvent] its view model handles (the flag and language label open the language
 * picker, the rows' CTAs sign up, locate or pick a city).
 */
@Suppress("FunctionName")
object AuthJobOfferEvent {
    val BackClick = AuthFeedUiEvent.LanguageClickEvent
    val SettingsClick = AuthFeedUiEvent.OpenLocationSettingsEvent
    val SettingsReturned = AuthFeedUiEvent.EnableLocationCtaClickEvent
    val SignInClick = AuthFeedUiEvent.CreateAccountCtaClickEvent
    val ContinueClick = AuthFeedUiEvent.EnableLocationCtaClickEvent
    val HelpClick = AuthFeedUiEvent.NoOffersCtaClickEvent
    fun CityChanged(city: City) = AuthFeedUiEvent.CitySelectedEvent(city)
    fun JobOfferClick(jobOffer: JobOffer) = AuthFeedUiEvent.JobOfferClickEvent(jobOffer)
}
