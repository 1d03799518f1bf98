package actions

import com.soldania.core.data.model.cv.experience.WorkerExperience

/** What the CV review's experiences screen asks of its view model. */
sealed class ResumeReviewEvent {
    /** The placeholder row (the load error's retry row): load the experiences again. */
    object Placeholder : ResumeReviewEvent()

    /** An experience's row: open it in the editor. */
    data class ExperienceClicked(val experience: WorkerExperience) : ResumeReviewEvent()

    /** The first button: start the review (or the adding) of the experiences. */
    object AddClicked : ResumeReviewEvent()

    /** The second button: end the review. */
    object SaveClicked : ResumeReviewEvent()
}
