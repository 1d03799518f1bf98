/*
 * Lists the three mission types a job offer can have.
 */
package com.soldania.core.data.model.mission.job

enum class JobOfferMissionType {
  TEMPORARY, CONTRACT, PERMANENT
}
