/*
 * Sealed set of events for the browse screen before sign-up, so a when over it can list every case
 * with no else branch. Events carrying a query, offer or city are data classes compared by value;
 * the rest are singleton objects.
 */
package jobofferevents

import com.soldania.core.data.model.City
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferListPublicQuery

/** The events of the job-offer browse screen before sign-up (app.talrara.AuthJobOfferViewModel). */
sealed class AuthFeedUiEvent {
    data class SearchQueryEvent(val query: JobOfferListPublicQuery? = null) : AuthFeedUiEvent()
    object RefreshEvent : AuthFeedUiEvent()
    object LanguageClickEvent : AuthFeedUiEvent()
    object CreateAccountCtaClickEvent : AuthFeedUiEvent()
    object EnableLocationCtaClickEvent : AuthFeedUiEvent()
    object ShowOtherOffersClickEvent : AuthFeedUiEvent()
    data class JobOfferClickEvent(val jobOffer: JobOffer) : AuthFeedUiEvent()
    object NoOffersCtaClickEvent : AuthFeedUiEvent()
    data class CitySelectedEvent(val city: City) : AuthFeedUiEvent()
    object OpenLocationSettingsEvent : AuthFeedUiEvent()
}
