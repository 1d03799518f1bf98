/*
 * Maps each filter type to a fixed integer from 1 to 6.
 */
package com.soldania.core.data.model.mission.job

/** Numeric code of the filter type. */
fun JobOfferFilter.JobOfferFilterType.toFilterCode(): Int {
    // The when is exhaustive over the enum, so adding a filter type without a branch here stops
    // compilation.
    return when (this) {
        JobOfferFilter.JobOfferFilterType.LOCATION -> 1
        JobOfferFilter.JobOfferFilterType.RADIUS -> 2
        JobOfferFilter.JobOfferFilterType.MISSION_TYPE -> 3
        JobOfferFilter.JobOfferFilterType.EXPERIENCES -> 4
        JobOfferFilter.JobOfferFilterType.IS_NEW -> 5
        JobOfferFilter.JobOfferFilterType.SEARCH -> 6
    }
}
