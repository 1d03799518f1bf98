/*
 * Models the answers a user can give to job offer filters as one sealed type, so a when over it
 * must handle all five variants. Each variant exposes an id: filter-value answers take it from the
 * wrapped value's id, and enum answers take the constant's name.
 */
package app.refresh

import com.soldania.core.data.model.City
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferMissionType
import com.soldania.core.data.model.mission.job.JobOfferRequiredExperience

sealed interface JobOfferFilterAnswer2 {
    val id: String

    data class LocationAnswer(
        val answer: JobOfferFilter.FilterValue.Location,
        val city: City
    ) : JobOfferFilterAnswer2 {
        override val id: String
            get() = answer.id
    }

    /**
     * sliderValue is held beside the radius filter value, but id ignores it.
     */
    data class RadiusAnswer(
        val answer: JobOfferFilter.FilterValue.Radius,
        val sliderValue: Int
    ) : JobOfferFilterAnswer2 {
        override val id: String
            get() = answer.id
    }

    data class IsNewAnswer(
        val answer: JobOfferFilter.FilterValue.IsNew
    ) : JobOfferFilterAnswer2 {
        override val id: String
            get() = answer.id
    }

    /**
     * id is the enum constant's name, so two answers for the same mission type share an id whether
     * isChecked is true or false.
     */
    data class MissionTypeAnswer(
        val answer: JobOfferMissionType,
        val isChecked: Boolean
    ) : JobOfferFilterAnswer2 {
        override val id: String
            get() = answer.name
    }

    data class RequiredExperienceAnswer(
        val answer: JobOfferRequiredExperience,
        val isChecked: Boolean
    ) : JobOfferFilterAnswer2 {
        override val id: String
            get() = answer.name
    }
}
