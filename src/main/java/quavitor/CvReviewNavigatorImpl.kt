/*
 * Routes CV review and address navigation. Address-related calls build navigation events with
 * address fragment arguments and post them on the shared navigation stream, while the CV review
 * calls are passed unchanged to the wrapped CvReviewFlow. Because the class itself implements
 * CvReviewFlow, it can stand in wherever that flow is expected while also serving as the
 * AddressNavigator. It holds no state of its own beyond the two injected collaborators.
 */
package quavitor

import address.args.AddressFragmentArgs
import app.jalvevex.flow.CvReviewFlow
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.data.model.worker.WorkerOnBoarding
import com.soldania.core.data.model.worker.profile.AddressSource
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import navigation.R

class CvReviewNavigatorImpl(
    private val navigationStream: NavigationStream,
    private val resumeReviewNavigator: CvReviewFlow,
) : AddressNavigator,
    CvReviewFlow {

    /**
     * Closing navigates to the CV search destination by posting a graph event.
     */
    override fun closeScreen() {
        navigationStream.postEvent(NavigationEvent.navGraph(R.id.fragment_destination_cv_search))
    }

    /**
     * Opens the address screen in profile mode; for example, pickOnly = true yields a bundle
     * carrying the given address, AddressSource.PROFILE and pickOnly true.
     */
    override fun navigateToEditAddress(address: WorkerAddress, pickOnly: Boolean) {
        navigationStream.post(
            NavigationEvent.navGraph(
                R.id.fragment_destination_address,
                AddressFragmentArgs(address, addressSource = AddressSource.PROFILE, pickOnly = pickOnly).toBundle()
            )
        )
    }

    /**
     * Delegates to the wrapped flow; the review-related overrides below do the same, passing their
     * arguments in unchanged order and returning its result.
     */
    override fun clear() {
        resumeReviewNavigator.clear()
    }

    override fun onCaptureFlowEnd(worker: Worker, result: DocCaptureFlowResult) {
        resumeReviewNavigator.onCaptureFlowEnd(worker, result)
    }

    /**
     * Reload is expressed as navigation to the progress destination, not as a call on the wrapped
     * flow.
     */
    override fun reloadScreen() {
        navigationStream.postEvent(NavigationEvent.navGraph(R.id.fragment_destination_progress))
    }

    override fun openJobSearch(query: String) {
        resumeReviewNavigator.openJobSearch(query)
    }

    override fun onReviewCompleted(worker: Worker, cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus) {
        resumeReviewNavigator.onReviewCompleted(worker, cvReviewSource, cvStatus)
    }

    override fun openCvPreview(cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus) {
        resumeReviewNavigator.openCvPreview(cvReviewSource, cvStatus)
    }

    /**
     * Only builds the event and posts nothing.
     */
    override fun buildCloseEvent(cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus): NavigationEvent {
        return resumeReviewNavigator.buildCloseEvent(cvReviewSource, cvStatus)
    }

    override fun finish(cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus) {
        resumeReviewNavigator.finish(cvReviewSource, cvStatus)
    }

    override fun openOnboardingReview(cvReviewSource: CvReviewSource, skippable: Boolean, boarding: WorkerOnBoarding?) {
        resumeReviewNavigator.openOnboardingReview(cvReviewSource, skippable, boarding)
    }

    /**
     * Starts a new address of the chosen category with null as its first constructor value;
     * pickOnly is omitted, so the default of AddressFragmentArgs applies.
     */
    override fun selectCategory(category: WorkerAddress.Category) {
        navigationStream.post(
            NavigationEvent.navGraph(
                R.id.fragment_destination_address,
                AddressFragmentArgs(WorkerAddress(null, category), addressSource = AddressSource.PROFILE).toBundle()
            )
        )
    }

    override fun onReviewStatusChanged(cvStatus: CvReviewStatus, cvReviewSource: CvReviewSource, experiences: List<WorkerExperience>) {
        resumeReviewNavigator.onReviewStatusChanged(cvStatus, cvReviewSource, experiences)
    }

    override fun onReviewSuccess(worker: Worker, cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus) {
        resumeReviewNavigator.onReviewSuccess(worker, cvReviewSource, cvStatus)
    }

    override fun openExperienceEditor(
        experience: WorkerExperience?,
        isNew: Boolean,
        cvStatus: CvReviewStatus,
        cvReviewSource: CvReviewSource,
        index: Int,
        experienceList: Array<WorkerExperience>,
    ) {
        resumeReviewNavigator.openExperienceEditor(experience, isNew, cvStatus, cvReviewSource, index, experienceList)
    }
}
