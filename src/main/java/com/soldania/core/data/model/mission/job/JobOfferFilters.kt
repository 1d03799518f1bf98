/*
 * Finds the first filter of a type; a null list or no match gives null.
 */
package com.soldania.core.data.model.mission.job

fun List<JobOfferFilter>?.findFilter(type: JobOfferFilter.JobOfferFilterType): JobOfferFilter? {
    if (this == null) return null
    return this.firstOrNull { it.type == type }
}
