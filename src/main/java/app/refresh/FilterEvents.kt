package app.refresh

import com.soldania.core.data.model.City
import com.soldania.core.data.model.mission.job.JobOfferFilter

/** The job offer filter's location row was tapped: opens the city autocomplete for [city]. */
data class CityChangeEvent(val city: JobOfferFilter.FilterValue.Location)

/** The city autocomplete returned [location]. */
data class LocationChangeEvent(val location: City)

/** The filter's reset button: reloads the filter page with its defaults. */
object ResetFilterEvent

/** The filter's show-results button: posts the search and closes the filter. */
object SearchSubmitEvent
