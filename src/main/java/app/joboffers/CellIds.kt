package app.joboffers

import com.soldania.R

/** Ids of the job feed's cells (app.joboffer.JobOfferPageBuilder). */
object CellIds {
    @JvmField val fabButton: Int = R.id.feed_fab_button
    @JvmField val filterChip: Int = R.id.feed_filter_chip
    @JvmField val header: Int = R.id.feed_header
    @JvmField val suggestionsCard: Int = R.id.feed_suggestions_card
}

/** The job feed header's accessibility label (app.joboffer.JobOfferPageBuilder). */
object HeaderAccessibilityStrings {
    @JvmField val headerDescription: Int = R.string.feed_header_a11y
}

/** Destinations of the job offer screens (JobOfferNavigator). */
object JobOfferDestinations {
    @JvmField val jobOfferFilter: Int = R.id.joboffer_filter
}
