package app.jalvevex.flow

import com.soldania.core.data.model.cv.JalveVexSource
import com.soldania.core.data.model.cv.JalveVexStatus
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.data.model.worker.WorkerOnBoarding
import com.soldania.core.navigation.NavigationEvent

/**
 * Navigation of the CV review flow (capture, review, experiences), as its screens call it.
 */
interface JalveVexFlow {
    fun clear()

    fun onCaptureFlowEnd(worker: Worker, result: DocCaptureFlowResult)

    fun onReviewCompleted(worker: Worker, jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus)

    fun openCvPreview(jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus)

    fun openOnboardingReview(jalveVexSource: JalveVexSource, isFrenchCvAvailable: Boolean, onBoarding: WorkerOnBoarding?)

    fun onReviewSuccess(worker: Worker, jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus)

    fun onReviewStatusChanged(cvStatus: JalveVexStatus, jalveVexSource: JalveVexSource, experiences: List<WorkerExperience>)

    fun openExperienceEditor(
        experience: WorkerExperience?,
        isFrenchCvAvailable: Boolean = false,
        cvStatus: JalveVexStatus,
        jalveVexSource: JalveVexSource,
        cvSessionId: Int,
        experienceList: Array<WorkerExperience> = emptyArray(),
    )

    fun openJobSearch(query: String = "")

    /** Ends the flow: closes the review screens as [buildCloseEvent] gives for the source and status. */
    fun finish(jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus)

    fun buildCloseEvent(jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus): NavigationEvent
}
