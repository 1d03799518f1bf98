package app.collections2

import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferFilter.FilterValue
import com.soldania.core.data.model.mission.job.JobOfferFilter.JobOfferFilterType
import com.soldania.core.data.model.mission.job.JobOfferMissionType
import com.soldania.core.data.model.mission.job.JobOfferRequiredExperience
import com.soldania.feature.network.data.model.mission.job.JobOfferFilterOutput
import format.LoggedMapper

/**
 * Maps a network job-offer filter to the core model, choosing the value shape by the filter type
 * name.
 */
class JobOfferFilterConverter(
    private val geoPointConverter: LoggedMapper<com.soldania.core.network.model.IziCoreNetworkGeoPoint, LatLng>
) : LoggedMapper<JobOfferFilterOutput, JobOfferFilter> {

    /**
     * The type string must match a JobOfferFilterType name exactly, or valueOf throws
     * IllegalArgumentException.
     */
    override fun convert(t: JobOfferFilterOutput): JobOfferFilter = with(t) {
        val value = value

        JobOfferFilter(
            id = id,
            type = JobOfferFilterType.valueOf(type),
            title = title,
            reset = when (val type = JobOfferFilterType.valueOf(type)) {
                JobOfferFilterType.IS_NEW -> value?.booleanValue == true
                else -> value != null
            },
            value = when (val type = JobOfferFilterType.valueOf(type)) {
                // Address and coordinates fall back separately, so one may come from the input and
                // the other from the fixed default.
                JobOfferFilterType.LOCATION ->
                    parseLocation(
                        value?.stringValue,
                        id,
                        value?.coordinatesValue?.let(geoPointConverter)
                    )

                JobOfferFilterType.RADIUS ->
                    parseRadius(value?.intValue, id)

                JobOfferFilterType.SEARCH ->
                    parseSearch(value?.stringValue, id)

                JobOfferFilterType.IS_NEW ->
                    parseIsNew(value?.booleanValue, id)

                // Maps each known mission type to the label text of its allowed value.
                JobOfferFilterType.MISSION_TYPE ->
                    parseMissionTypes(
                        value?.arrayValue,
                        id,
                        allowedValues?.let { values ->
                            val missionTypes = JobOfferMissionType.values().toList().toSet()
                            // Allowed values whose id matches no mission type name are left out
                            values.associateNotNull(
                                { missionTypes.firstOrNull { missionType -> missionType.name == it.id } },
                                AllowedValueLabelMapper
                            )
                        }.orEmpty()
                    )

                JobOfferFilterType.EXPERIENCES ->
                    parseExperiences(
                        value?.arrayValue,
                        id,
                        allowedValues?.let { values ->
                            val experiences = JobOfferRequiredExperience.values().toList().toSet()
                            // Allowed values whose id matches no experience name are left out
                            values.associateNotNull(
                                { experiences.firstOrNull { experience -> experience.name == it.id } },
                                AllowedValueLabelMapper
                            )
                        }.orEmpty()
                    )
            }
        )
    }

    /**
     * A missing value gives a distance of 110.
     */
    private fun parseRadius(
        intValue: Int?,
        id: String?
    ): FilterValue.Radius {
        return FilterValue.Radius(
            id = id,
            distance = intValue ?: 110,
        )
    }

    private fun parseSearch(
        stringValue: String?,
        id: String?
    ): FilterValue.Search {
        return FilterValue.Search(
            id = id,
            text = stringValue.orEmpty(),
        )
    }

    /**
     * A missing address becomes "Paris", and missing coordinates become the fixed LatLng below.
     */
    private fun parseLocation(
        stringValue: String?,
        id: String?,
        coordinates: LatLng?
    ): FilterValue.Location {
        return FilterValue.Location(
            id = id,
            address = stringValue ?: "Paris",
            coordinates = coordinates ?: LatLng(48.8564000, 2.3832339)
        )
    }

    /**
     * The pair is always the inverse of itself. True gives (true, false), while false or a missing
     * value gives (false, true).
     */
    private fun parseIsNew(
        booleanValue: Boolean?,
        id: String?
    ): FilterValue.IsNew {
        return FilterValue.IsNew(
            id = id,
            selection = when (booleanValue) {
                true -> true to false
                false -> false to true
                else -> false to true
            },
        )
    }

    /**
     * A list with any non-string element, for example ["A", 3], gives an empty selection. Each
     * string must be an exact JobOfferMissionType name, or valueOf throws.
     */
    private fun parseMissionTypes(
        arrayValue: List<*>?,
        id: String?,
        allowedValues: Map<JobOfferMissionType, String>
    ): FilterValue.MissionType {
        return FilterValue.MissionType(
            id = id,
            // The selection is only kept when every element is a string
            selection = arrayValue
                ?.let { list -> list.filterIsInstance<String>().takeIf { it.size == list.size } }
                .orEmpty()
                .map { JobOfferMissionType.valueOf(it) },
            allowedValues = allowedValues
        )
    }

    /**
     * Same rules as parseMissionTypes. Strings must be exact JobOfferRequiredExperience names.
     */
    private fun parseExperiences(
        arrayValue: List<*>?,
        id: String?,
        allowedValues: Map<JobOfferRequiredExperience, String>
    ): FilterValue.Experiences {
        return FilterValue.Experiences(
            id = id,
            // The selection is only kept when every element is a string
            selection = arrayValue
                ?.let { list -> list.filterIsInstance<String>().takeIf { it.size == list.size } }
                .orEmpty()
                .map { JobOfferRequiredExperience.valueOf(it) },
            allowedValues = allowedValues
        )
    }
}
