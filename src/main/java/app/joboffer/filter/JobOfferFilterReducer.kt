/*
 * Applies one filter-answer event to the current JobOfferFilterAnswer and returns the updated
 * value. applyEvent finds the filter the event's id belongs to and checks that the event subtype
 * matches that filter's type. It then builds a new per-question answer: location, radius and
 * is-new answers replace the old value, while mission-type and experience answers toggle one
 * member of the previous set. The result is a copy whose map entry for that filter id is replaced.
 * An unknown id, a mismatched event or a SEARCH filter returns the input unchanged.
 */
package app.joboffer.filter

import app.joboffers.FilterStringIds
import app.refresh.JobOfferFilterAnswer2
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferFilterAnswer
import com.soldania.core.data.model.mission.job.JobOfferFilterQuestionAnswer

class JobOfferFilterReducer {

    /**
     * The input is never mutated, so callers can compare the old and new state; every early return
     * hands back the very same instance.
     */
    fun applyEvent(filterAnswer: JobOfferFilterAnswer, event: JobOfferFilterAnswer2): JobOfferFilterAnswer {
        // A null here means the event's id belongs to no filter on the current page, so the event
        // is ignored.
        val filter =
            filterAnswer.filterPage.findFilterForAnswer(event.id) ?: return filterAnswer

        // previous answer to this filter, used to build the updated one
        val previousAnswer = filterAnswer.answerByQuestionMap[filter.id] as? JobOfferFilterQuestionAnswer

        val newValue: JobOfferFilterQuestionAnswer = when (filter.type) {
            JobOfferFilter.JobOfferFilterType.LOCATION -> {
                // Each branch casts the event to the subtype its filter type expects; on a
                // mismatch the whole call returns the unchanged state rather than writing an
                // answer of the wrong kind.
                val answerEvent = event as? JobOfferFilterAnswer2.LocationAnswer ?: return filterAnswer
                JobOfferFilterQuestionAnswer.Location(
                    answerEvent.city
                )
            }

            JobOfferFilter.JobOfferFilterType.RADIUS -> {
                val answerEvent = event as? JobOfferFilterAnswer2.RadiusAnswer ?: return filterAnswer
                JobOfferFilterQuestionAnswer.Radius(
                    answerEvent.sliderValue
                )
            }

            JobOfferFilter.JobOfferFilterType.MISSION_TYPE -> {
                val answerEvent = event as? JobOfferFilterAnswer2.MissionTypeAnswer ?: return filterAnswer
                val previousMissionTypes = previousAnswer?.missionTypes
                    ?: emptySet()
                // Set arithmetic makes the toggle idempotent: with a previous {A}, checking B
                // gives {A, B}, checking A again stays {A}, and unchecking an absent C stays {A}.
                val newMissionTypes = if (answerEvent.isChecked) {
                    previousMissionTypes + answerEvent.answer
                } else {
                    previousMissionTypes - answerEvent.answer
                }
                JobOfferFilterQuestionAnswer.MissionType(newMissionTypes)
            }

            JobOfferFilter.JobOfferFilterType.EXPERIENCES -> {
                val answerEvent = event as? JobOfferFilterAnswer2.RequiredExperienceAnswer ?: return filterAnswer
                val previousExperiences =
                    previousAnswer?.requiredExperiences
                        ?: emptySet()
                val newExperiences = if (answerEvent.isChecked) {
                    previousExperiences + answerEvent.answer
                } else {
                    previousExperiences - answerEvent.answer
                }
                JobOfferFilterQuestionAnswer.RequiredExperience(newExperiences)
            }

            JobOfferFilter.JobOfferFilterType.IS_NEW -> {
                val answerEvent = event as? JobOfferFilterAnswer2.IsNewAnswer ?: return filterAnswer
                // The answer is stored as a pair: isNewTrue gives (true, false), while isNewFalse
                // and any other id give (false, true).
                val isNewAnswer = when (answerEvent.id) {
                    FilterStringIds.isNewTrue.toString() -> true to false
                    FilterStringIds.isNewFalse.toString() -> false to true
                    else -> false to true
                }
                JobOfferFilterQuestionAnswer.IsNew(
                    isNewAnswer
                )
            }

            JobOfferFilter.JobOfferFilterType.SEARCH -> {
                // SEARCH events never create an entry here.
                return filterAnswer
            }
        }

        // Adding a pair to a map replaces any existing entry with that key, so a filter has at
        // most one answer and the answers to other filters are kept.
        return filterAnswer.copy(
            answerByQuestionMap = filterAnswer.answerByQuestionMap + (filter.id to newValue)
        )
    }
}
