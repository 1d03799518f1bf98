/*
 * Experience levels a job offer can ask for: ANY and NONE, then rising durations.
 */
package com.soldania.core.data.model.mission.job

enum class JobOfferRequiredExperience {
  ANY, NONE,
  ONE_MONTH, THREE_MONTHS, SIX_MONTHS,
  ONE_YEAR, TWO_YEARS, FIVE_YEARS
}
