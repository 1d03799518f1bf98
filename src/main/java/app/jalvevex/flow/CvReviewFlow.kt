/*
 * Screens call these methods to move through the CV review flow: ending document capture, routing
 * on a review status, opening the preview, editor or job search, and closing. finish closes with
 * the event that buildCloseEvent gives.
 */
package app.jalvevex.flow

import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.data.model.worker.WorkerOnBoarding
import com.soldania.core.navigation.NavigationEvent

/**
 * Navigation of the CV review flow (capture, review, experiences), as its screens call it.
 */
interface CvReviewFlow {
    /**
     * Releases pending work; in CvReviewFlowCoordinator this cancels a post-onboarding routing
     * that has not resolved yet.
     */
    fun clear()

    fun onCaptureFlowEnd(worker: Worker, result: DocCaptureFlowResult)

    fun onReviewCompleted(worker: Worker, cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus)

    fun openCvPreview(cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus)

    fun openOnboardingReview(cvReviewSource: CvReviewSource, isFrenchCvAvailable: Boolean, onBoarding: WorkerOnBoarding?)

    fun onReviewSuccess(worker: Worker, cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus)

    /**
     * The next screen is chosen from cvStatus; in the coordinator, experiences are passed on only
     * for DONE.
     */
    fun onReviewStatusChanged(cvStatus: CvReviewStatus, cvReviewSource: CvReviewSource, experiences: List<WorkerExperience>)

    fun openExperienceEditor(
        experience: WorkerExperience?,
        isFrenchCvAvailable: Boolean = false,
        cvStatus: CvReviewStatus,
        cvReviewSource: CvReviewSource,
        cvSessionId: Int,
        experienceList: Array<WorkerExperience> = emptyArray(),
    )

    fun openJobSearch(query: String = "")

    /** Ends the flow: closes the review screens as [buildCloseEvent] gives for the source and status. */
    fun finish(cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus)

    /**
     * In the coordinator, building this event also sends the source's tracking events, so each
     * call tracks again.
     */
    fun buildCloseEvent(cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus): NavigationEvent
}
