/*
 * Extension functions on JobOfferFilterPage. findFilterForAnswer locates the filter an answer id
 * belongs to, and toFilterAnswer turns the page's current filter values into a
 * JobOfferFilterAnswer keyed by filter id.
 */
package app.joboffer.filter

import app.joboffers.FilterStringIds
import com.soldania.core.data.model.City
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferFilterAnswer
import com.soldania.core.data.model.mission.job.JobOfferFilterPage
import com.soldania.core.data.model.mission.job.JobOfferFilterQuestionAnswer
import com.soldania.core.data.model.mission.job.JobOfferMissionType
import com.soldania.core.data.model.mission.job.JobOfferRequiredExperience

/**
 * Returns the first filter in list order whose rule matches, or null. LOCATION, RADIUS and SEARCH
 * need the answer to equal the filter id. MISSION_TYPE and EXPERIENCES ignore the filter's id, so
 * an answer such as "CONTRACT" matches the first MISSION_TYPE filter unless an earlier filter
 * matches first.
 */
fun JobOfferFilterPage.findFilterForAnswer(answerId: String): JobOfferFilter? {
    return filters.firstOrNull { filter ->
        when (filter.type) {
            JobOfferFilter.JobOfferFilterType.LOCATION -> filter.id == answerId
            JobOfferFilter.JobOfferFilterType.RADIUS -> filter.id == answerId
            // Mission type and experience answers are matched by enum name, not by filter id
            JobOfferFilter.JobOfferFilterType.MISSION_TYPE -> JobOfferMissionType.entries.any { it.name == answerId }
            JobOfferFilter.JobOfferFilterType.SEARCH -> filter.id == answerId
            JobOfferFilter.JobOfferFilterType.EXPERIENCES -> JobOfferRequiredExperience.entries.any { it.name == answerId }
            JobOfferFilter.JobOfferFilterType.IS_NEW -> answerId == FilterStringIds.isNewYes.toString() || answerId == FilterStringIds.isNewNo.toString()
        }
    }
}

/**
 * Filters whose value is none of the five handled kinds are dropped by mapNotNull. A repeated
 * filter id keeps its last value, since toMap overwrites earlier pairs. Location answers rebuild a
 * City from the stored name and coordinates. List values become sets, so duplicates collapse. The
 * resulting map is paired with the page itself.
 */
fun JobOfferFilterPage.toFilterAnswer(): JobOfferFilterAnswer {
    return filters.mapNotNull { filter ->
        filter.filterValue.let { filterValue ->
            when (filterValue) {
                is JobOfferFilter.FilterValue.Radius -> filter.id to JobOfferFilterQuestionAnswer.Radius(filterValue.intValue)
                is JobOfferFilter.FilterValue.IsNew -> filter.id to JobOfferFilterQuestionAnswer.IsNew(filterValue.booleanValue as Pair<Boolean, Boolean>)
                is JobOfferFilter.FilterValue.Location -> filter.id to JobOfferFilterQuestionAnswer.Location(
                    City(name = filterValue.stringValue, location = filterValue.coordinatesValue)
                )

                is JobOfferFilter.FilterValue.MissionType -> filter.id to JobOfferFilterQuestionAnswer.MissionType(
                    filterValue.missionTypeValue.toSet()
                )

                is JobOfferFilter.FilterValue.Experiences -> filter.id to JobOfferFilterQuestionAnswer.RequiredExperience(
                    filterValue.experiencesValue.toSet()
                )

                else -> null
            }
        }
    }.toMap().let { JobOfferFilterAnswer(this, it) }
}
