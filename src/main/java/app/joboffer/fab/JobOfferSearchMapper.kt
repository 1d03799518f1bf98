/*
 * Converts list and navigation data for the job offer search. One function counts how many offers
 * come before a given offer across page sections. The other builds a search query from fragment
 * arguments held as strings, copying each argument into the immutable query only when it is
 * present and valid, and returning a plain default query if nothing was set.
 */
package app.joboffer.fab

import app.joboffer.JobOfferListFragmentArgs
import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.mission.job.JobOfferCity
import com.soldania.core.data.model.mission.job.JobOfferListPageSection
import com.soldania.core.data.model.mission.job.JobOfferMissionType
import com.soldania.core.data.model.mission.job.JobOfferQuerySearchTerm
import com.soldania.core.data.model.mission.job.JobOfferRequiredExperience
import com.soldania.core.data.model.mission.job.JobOfferSearchQuery
import java.util.Locale

/**
 * Adds the sizes of all earlier sections to the offer's index in its own section and passes the
 * sum to onResult. With section sizes 3, 2 and 4 and the ID at index 1 of the third section, the
 * result is 3 + 2 + 1 = 6. An ID found nowhere falls back to (0, 0) and reports 0.
 */
fun List<JobOfferListPageSection>.countOffersBefore(
    idOfHighestJobOffer: String,
    onResult: (countedJobOffersBefore: Int) -> Unit
) {
    /*Find first occurrence of the job offer ID in lists*/
    val (indexOfSection, indexOfJobOffer) = this
        .withIndex()
        .dropWhile { section -> section.value.content.indexOfFirst { it.id == idOfHighestJobOffer } == -1 } //Skip sections not including the searched job offer
        .map { it.index to it.value.content.indexOfFirst { jobOffer -> jobOffer.id == idOfHighestJobOffer } } //Keep section index and item index in section
        .firstOrNull() ?: (0 to 0)

    onResult(
        this
            .slice(0 until indexOfSection)
            .flatMap { it.content }
            .count() + indexOfJobOffer
    )

}

// Maps the "new" filter flag to the query's (new, not new) pair
private fun newFilterOf(isNew: Boolean): Pair<Boolean, Boolean> = when {
    isNew -> true to false
    !isNew -> false to true
    else -> false to true
}

fun JobOfferListFragmentArgs.toSearchQuery(): JobOfferSearchQuery {
    val searchTerm = this.search
    val latitude = this.latitude?.toDoubleOrNull()
    val longitude = this.longitude?.toDoubleOrNull()
    val radius = this.radius?.toIntOrNull()
    var jobOfferSearchQuery = JobOfferSearchQuery(doNotStoreParameters = true)
    // City is set only when the name is present and latitude, longitude and radius all parse, so
    // one unparsable number drops the whole city.
    if (this.city != null && latitude != null && longitude != null && radius != null) {
        jobOfferSearchQuery = jobOfferSearchQuery.copy(
            city = JobOfferCity(
                name = this.city,
                location = LatLng(latitude, longitude),
                radius = radius
            ),
        )
    }
    if (searchTerm != null) {
        // Example: " data+ANALYST " becomes "Data analyst". Trimming runs before the plus
        // replacement, so a plus at either end still leaves a space.
        jobOfferSearchQuery = jobOfferSearchQuery.copy(
            search = JobOfferQuerySearchTerm(
                term = searchTerm
                    .trim()
                    .replace("+", " ")
                    .lowercase(Locale.getDefault())
                    .replaceFirstChar { it.titlecase(Locale.getDefault()) }
            ),
        )
    }
    this.missionTypes?.let {
        // Only the whole string is trimmed, so in "A, B" the second name is compared with its
        // leading space. Names with no matching entry are dropped, yet a list is still set, and it
        // counts as a filter in the default check below.
        jobOfferSearchQuery = jobOfferSearchQuery.copy(
            missionTypes = it
                .trim()
                .split(",")
                .mapNotNull { missionType -> JobOfferMissionType.entries.find { it.name == missionType } },
        )
    }
    this.requiredExperiences?.let {
        jobOfferSearchQuery = jobOfferSearchQuery.copy(
            requiredExperiences = it
                .trim()
                .split(",")
                .mapNotNull { jobOfferRequiredExperience ->
                    JobOfferRequiredExperience.entries.find { it.name == jobOfferRequiredExperience }
                },
        )
    }
    this.new?.let {
        // toBoolean is true only for "true" in any letter case, so any other text maps to the
        // (false, true) pair.
        val isNew = it.toBoolean()
        jobOfferSearchQuery = jobOfferSearchQuery.copy(isNew = newFilterOf(isNew))
    }
    this.registerAlert?.let {
        jobOfferSearchQuery = jobOfferSearchQuery.copy(registerAlert = it.toBoolean())
    }

    //return default query if result is default
    jobOfferSearchQuery = if (jobOfferSearchQuery.search == null &&
        jobOfferSearchQuery.city == null &&
        jobOfferSearchQuery.missionTypes == null &&
        jobOfferSearchQuery.requiredExperiences == null &&
        jobOfferSearchQuery.isNew == null &&
        jobOfferSearchQuery.registerAlert == null
    ) JobOfferSearchQuery() else jobOfferSearchQuery

    // When none of the six filters was set, the query is rebuilt as JobOfferSearchQuery() without
    // the doNotStoreParameters = true argument.
    return jobOfferSearchQuery
}
