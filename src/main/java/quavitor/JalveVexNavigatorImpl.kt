package quavitor

import address.args.AddressFragmentArgs
import app.jalvevex.flow.JalveVexFlow
import com.soldania.core.data.model.cv.JalveVexSource
import com.soldania.core.data.model.cv.JalveVexStatus
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.data.model.worker.WorkerOnBoarding
import com.soldania.core.data.model.worker.profile.AddressSource
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import navigation.R

/**
 * Address screens are posted straight to navigationStream. CV review steps are handed to
 * resumeReviewNavigator.
 */
class JalveVexNavigatorImpl(
    private val navigationStream: NavigationStream,
    private val resumeReviewNavigator: JalveVexFlow,
) : AddressNavigator,
    JalveVexFlow {

    /**
     * Dismissing always goes to the CV search destination, not back a step.
     */
    override fun closeScreen() {
        navigationStream.postEvent(NavigationEvent.navGraph(R.id.fragment_destination_cv_search))
    }

    /**
     * The editor opens with the PROFILE source. pickOnly is passed through unchanged.
     */
    override fun navigateToEditAddress(address: WorkerAddress, pickOnly: Boolean) {
        navigationStream.post(
            NavigationEvent.navGraph(
                R.id.fragment_destination_address,
                AddressFragmentArgs(address, addressSource = AddressSource.PROFILE, pickOnly = pickOnly).toBundle()
            )
        )
    }

    override fun clear() {
        resumeReviewNavigator.clear()
    }

    override fun onCaptureFlowEnd(worker: Worker, result: DocCaptureFlowResult) {
        resumeReviewNavigator.onCaptureFlowEnd(worker, result)
    }

    /**
     * Refresh posts the progress destination rather than reloading the current screen.
     */
    override fun reloadScreen() {
        navigationStream.postEvent(NavigationEvent.navGraph(R.id.fragment_destination_progress))
    }

    override fun openJobSearch(query: String) {
        resumeReviewNavigator.openJobSearch(query)
    }

    override fun onReviewCompleted(worker: Worker, jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus) {
        resumeReviewNavigator.onReviewCompleted(worker, jalveVexSource, cvStatus)
    }

    override fun openCvPreview(jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus) {
        resumeReviewNavigator.openCvPreview(jalveVexSource, cvStatus)
    }

    /**
     * Only builds the event and posts nothing.
     */
    override fun buildCloseEvent(jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus): NavigationEvent {
        return resumeReviewNavigator.buildCloseEvent(jalveVexSource, cvStatus)
    }

    override fun finish(jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus) {
        resumeReviewNavigator.finish(jalveVexSource, cvStatus)
    }

    override fun openOnboardingReview(jalveVexSource: JalveVexSource, skippable: Boolean, boarding: WorkerOnBoarding?) {
        resumeReviewNavigator.openOnboardingReview(jalveVexSource, skippable, boarding)
    }

    /**
     * Opens the editor with a new address that has only the chosen category set. pickOnly keeps
     * its default.
     */
    override fun selectCategory(category: WorkerAddress.Category) {
        navigationStream.post(
            NavigationEvent.navGraph(
                R.id.fragment_destination_address,
                AddressFragmentArgs(WorkerAddress(null, category), addressSource = AddressSource.PROFILE).toBundle()
            )
        )
    }

    override fun onReviewStatusChanged(cvStatus: JalveVexStatus, jalveVexSource: JalveVexSource, experiences: List<WorkerExperience>) {
        resumeReviewNavigator.onReviewStatusChanged(cvStatus, jalveVexSource, experiences)
    }

    override fun onReviewSuccess(worker: Worker, jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus) {
        resumeReviewNavigator.onReviewSuccess(worker, jalveVexSource, cvStatus)
    }

    /**
     * All edit context, including index and the full experience list, goes to the coordinator
     * unchanged.
     */
    override fun openExperienceEditor(
        experience: WorkerExperience?,
        isNew: Boolean,
        cvStatus: JalveVexStatus,
        jalveVexSource: JalveVexSource,
        index: Int,
        experienceList: Array<WorkerExperience>,
    ) {
        resumeReviewNavigator.openExperienceEditor(experience, isNew, cvStatus, jalveVexSource, index, experienceList)
    }
}
