package app.cv

import app.cell3.StemCellFactory
import app.cv.review.ResumeReviewExperiencesSections
import com.soldania.core.data.model.cv.experience.WorkerExperience

/**
 * Builds the parsed resume's preview (ResumeReviewFragment): its experiences' rows, or the loader
 * or the error state, with the cells of the CV review's experiences.
 */
class PageBuilder(dependencies: StemCellFactory.Dependencies) {
    private val sections = ResumeReviewExperiencesSections(dependencies)

    fun build(builder: PageScope.() -> Unit): List<Any> = sections.build { PageScope(this).builder() }

    /** The cells a section of the preview offers. */
    class PageScope(private val section: ResumeReviewExperiencesSections.ExperienceSection) {
        fun errorItem(message: String) {
            section.createMessageState(message)
        }

        fun loadingItem() {
            section.loaderCell()
        }

        fun resumeReviewPageSection(items: PageScope.() -> Unit) = items()

        fun experienceItem(index: Int, experience: WorkerExperience) {
            section.experienceRow(experience, false, index)
        }
    }
}
