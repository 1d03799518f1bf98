package app.jalvevex.events

import com.soldania.core.data.model.mission.job.JobOfferSearchQuery

/** Posted on the app-wide relay when the job offer filter submits [query], so the feed reloads. */
data class JobSearchEvent(val query: JobOfferSearchQuery) : ViewEvent()
