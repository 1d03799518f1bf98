/*
 * Turns a network job offer filter into the domain JobOfferFilter, resolving its type by enum name
 * and building the typed FilterValue for that type. The single convert entry point works out the
 * active flag, then dispatches to one private parse function per type, and each of these fills in
 * defaults when the raw field is missing. Location coordinates go through the injected geo point
 * converter. Mission type and experience filters also get a map from enum constant to display
 * label, built from the allowed values.
 */
package app.collections2

import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferFilter.FilterValue
import com.soldania.core.data.model.mission.job.JobOfferFilter.JobOfferFilterType
import com.soldania.core.data.model.mission.job.JobOfferMissionType
import com.soldania.core.data.model.mission.job.JobOfferRequiredExperience
import com.soldania.feature.network.data.model.mission.job.JobOfferFilterAllowedValuesOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferFilterOutput
import format.LoggedMapper

class JobOfferFilterConverter(
    private val geoPointConverter: LoggedMapper<com.soldania.core.network.model.IziCoreNetworkGeoPoint, LatLng>
) : LoggedMapper<JobOfferFilterOutput, JobOfferFilter> {

    /**
     * JobOfferFilterType.valueOf is called on the type string three times; a name that matches no
     * constant throws IllegalArgumentException, so the whole filter fails rather than being
     * skipped.
     */
    override fun convert(t: JobOfferFilterOutput): JobOfferFilter = with(t) {
        val value = value

        JobOfferFilter(
            id = objectId,
            type = JobOfferFilterType.valueOf(type),
            title = title,
            isActive = when (val type = JobOfferFilterType.valueOf(type)) {
                // IS_NEW is active only when the boolean is true, so a value present with false is
                // inactive; every other type is active whenever a value object exists, whatever it
                // holds.
                JobOfferFilterType.IS_NEW -> value?.booleanValue == true
                else -> value != null
            },
            filterValue = when (val type = JobOfferFilterType.valueOf(type)) {
                // This is an exhaustive when with no else, so adding a JobOfferFilterType constant
                // won't compile until a branch is added here.
                JobOfferFilterType.LOCATION ->
                    parseLocation(
                        value?.stringValue,
                        objectId,
                        value?.coordinatesValue?.let(geoPointConverter)
                    )

                JobOfferFilterType.RADIUS ->
                    parseRadius(value?.intValue, objectId)

                JobOfferFilterType.SEARCH ->
                    parseSearch(value?.stringValue, objectId)

                JobOfferFilterType.IS_NEW ->
                    parseIsNew(value?.booleanValue, objectId)

                // Null allowed values give an empty label map; each key is found by scanning the
                // enum constants for a name equal to the allowed value's id.
                JobOfferFilterType.MISSION_TYPE ->
                    parseMissionTypes(
                        value?.arrayValue,
                        objectId,
                        allowedValues?.let { values ->
                            val missionTypes = JobOfferMissionType.values().toList().toSet()
                            // Allowed values whose id matches no mission type name are left out
                            NotNullMapsKt.associateNotNull(values,
                                { v: Any? -> missionTypes.firstOrNull { missionType -> missionType.name == (v as JobOfferFilterAllowedValuesOutput).objectId } },
                                AllowedValueLabelMapper
                            ) as Map<JobOfferMissionType, String>
                        }.orEmpty()
                    )

                // Builds the same label map as for mission types, keyed by
                // JobOfferRequiredExperience.
                JobOfferFilterType.EXPERIENCES ->
                    parseExperiences(
                        value?.arrayValue,
                        objectId,
                        allowedValues?.let { values ->
                            val experiences = JobOfferRequiredExperience.values().toList().toSet()
                            // Allowed values whose id matches no experience name are left out
                            NotNullMapsKt.associateNotNull(values,
                                { v: Any? -> experiences.firstOrNull { experience -> experience.name == (v as JobOfferFilterAllowedValuesOutput).objectId } },
                                AllowedValueLabelMapper
                            ) as Map<JobOfferRequiredExperience, String>
                        }.orEmpty()
                    )
            }
        )
    }

    /**
     * A missing integer falls back to 110, so the radius filter always carries a number.
     */
    private fun parseRadius(
        intValue: Int?,
        id: String
    ): FilterValue.Radius {
        return FilterValue.Radius(
            id = id,
            intValue = intValue ?: 110,
        )
    }

    private fun parseSearch(
        stringValue: String?,
        id: String
    ): FilterValue.Search {
        return FilterValue.Search(
            id = id,
            searchValue = stringValue.orEmpty(),
        )
    }

    /**
     * Each part is defaulted on its own: a name without coordinates gets the fixed default
     * coordinates, and coordinates without a name get "Paris".
     */
    private fun parseLocation(
        stringValue: String?,
        id: String,
        coordinates: LatLng?
    ): FilterValue.Location {
        return FilterValue.Location(
            id = id,
            stringValue = stringValue ?: "Paris",
            coordinatesValue = coordinates ?: LatLng(48.8564000, 2.3832339)
        )
    }

    /**
     * The pair's halves are always opposite: true gives true to false, while false and a missing
     * value both give false to true.
     */
    private fun parseIsNew(
        booleanValue: Boolean?,
        id: String
    ): FilterValue.IsNew {
        return FilterValue.IsNew(
            id = id,
            booleanValue = when (booleanValue) {
                true -> true to false
                false -> false to true
                else -> false to true
            },
        )
    }

    /**
     * Example: ["A", 3] keeps one string out of two elements, so takeIf gives null and the
     * selection is empty; a string naming no JobOfferMissionType constant makes valueOf throw.
     */
    private fun parseMissionTypes(
        arrayValue: List<*>?,
        id: String,
        allowedValues: Map<JobOfferMissionType, String>
    ): FilterValue.MissionType {
        return FilterValue.MissionType(
            id = id,
            // The selection is only kept when every element is a string
            missionTypeValue = arrayValue
                ?.let { list -> list.filterIsInstance<String>().takeIf { it.size == list.size } }
                .orEmpty()
                .map { JobOfferMissionType.valueOf(it) },
            allowedValues = allowedValues
        )
    }

    /**
     * Follows the same all-or-nothing rule as parseMissionTypes, with names resolved through
     * JobOfferRequiredExperience.valueOf.
     */
    private fun parseExperiences(
        arrayValue: List<*>?,
        id: String,
        allowedValues: Map<JobOfferRequiredExperience, String>
    ): FilterValue.Experiences {
        return FilterValue.Experiences(
            id = id,
            // The selection is only kept when every element is a string
            experiencesValue = arrayValue
                ?.let { list -> list.filterIsInstance<String>().takeIf { it.size == list.size } }
                .orEmpty()
                .map { JobOfferRequiredExperience.valueOf(it) },
            allowedValues = allowedValues
        )
    }
}
