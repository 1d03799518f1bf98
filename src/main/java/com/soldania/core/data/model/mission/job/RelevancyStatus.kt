/*
 * States that WorkerApplicationRelevancyExperiencePage writes to a Parcel by name.
 */
package com.soldania.core.data.model.mission.job

enum class RelevancyStatus {

    WARNING, MISSING, MISSING_CONFIRMATION, PENDING, DONE

}
