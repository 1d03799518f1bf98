package app.review.events

import com.soldania.core.data.model.system.ReviewApp

/** A review app picked in the review-app sheet. */
data class ActivityEvent(val reviewApp: ReviewApp)
