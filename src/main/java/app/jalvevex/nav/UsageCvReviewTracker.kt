/*
 * Turns each CvReviewTracker callback into exactly one UsageTracker call tagged Feature.CV_REVIEW.
 * The class holds no state besides the injected tracker, needs no call order, and each method
 * builds its property map fresh from its arguments. Methods tied to a dialog or tooltip go through
 * trackModalEvent with a Modal value; the rest go through trackEvent. Events differ only by their
 * screen, item, action and type, so changing one method's tags can make its event identical to
 * another's.
 */
package app.jalvevex.nav

import app.tracking.UsageTracker
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.cv.experience.WorkerExperienceReviewExperiencePage
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.CvReviewTracker

class UsageCvReviewTracker(private val usageTracker: UsageTracker) : CvReviewTracker {
    /**
     * Sends a LIST page view. The count goes through unchanged and the status is sent as its name
     * string, so a count of 4 gives count=4 plus that name.
     */
    override fun trackCvListStatus(count: Int, status: CvReviewTracker.CvReviewListTrackerStatus) {
        usageTracker.trackEvent (
            feature = Feature.CV_REVIEW,
            screen = Screen.LIST,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "count" to count,
                "status" to status.name
            )
        )
    }

    /** The parsed resume's preview shown with its experiences. */
    override fun trackCvDisplayed(experienceCount: Int) {
        // Uses the same screen and count key as trackCvValidated below. This one is a PAGE VIEW
        // and that one is a CTA CLICK, which is the only thing telling the two events apart.
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.PREVIEW,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf("count" to experienceCount)
        )
    }

    /** The parsed resume validated from its preview. */
    override fun trackCvValidated(experienceCount: Int) {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.PREVIEW,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf("count" to experienceCount)
        )
    }

    /**
     * Records a click on the HOME outline button with the fixed action SKIP. trackCvImport uses
     * the same screen with a plain CTA and IMPORT_CV, so the item keeps them apart.
     */
    override fun trackCvListView() {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.HOME,
            item = Item.CTA_OUTLINE,
            action = Action.CLICK,
            properties = mapOf(
                "action" to "SKIP"
            )
        )
    }

    /**
     * When experience is null, the map still holds all five experience keys with null values and
     * only mode is filled. What happens to those nulls is up to UsageTracker.
     */
    override fun trackAddExperience(mode: CvReviewTracker.CvReviewAddExpTrackerMode, experience: WorkerExperience?) {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.EXPERIENCE,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "mode" to mode.name,
                "company" to experience?.companyName,
                "job_id" to experience?.jobId,
                "start_date" to experience?.startDate,
                "end_date" to experience?.endDate,
                "is_current_job" to experience?.currentJob
            )
        )
    }

    /**
     * flow is optional; a null flow sends the flow key as null next to the modal's name.
     */
    override fun trackCvModal(modal: UserModalType, flow: UserModalFlow?) {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.VERIFY_EXPERIENCES,
            item = Item.MODAL,
            action = Action.VIEW,
            properties = mapOf(
                "modal" to modal.name,
                "flow" to flow?.name
            )
        )
    }

    /**
     * Shares its screen and action key with trackAddExpSubmit. The CTA item here and CTA_SEC there
     * are what keep the two clicks separate.
     */
    override fun trackAddExpAction(action: CvReviewTracker.CvReviewAddExpTrackerAction) {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.EXPERIENCE,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "action" to action.name
            )
        )
    }

    /**
     * The experience and previewLoaded may both be null, and then their keys carry null; type is
     * the only value that is always set. status goes in as whatever experience.status holds, not
     * as a name string.
     */
    override fun trackCvHomeCellClick(
        experience: WorkerExperience?,
        type: CvReviewTracker.CvReviewHomeTrackerCellType,
        previewLoaded: Boolean?
    ) {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.HOME,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "job_id" to experience?.jobId,
                "experience_id" to experience?.id,
                "start_date" to experience?.startDate,
                "end_date" to experience?.endDate,
                "status" to experience?.status,
                "is_current_job" to experience?.currentJob,
                "type" to type.name,
                "preview_loaded" to previewLoaded
            )
        )
    }

    /**
     * tutorial becomes a string only when it is true: takeIf passes true on and let maps it to
     * EXPERIENCES. For false, takeIf returns null, so the key is sent as null.
     */
    override fun trackCvHomeCta(action: CvReviewTracker.CvReviewHomeTrackerCtaTextAction, tutorial: Boolean) {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.HOME,
            item = Item.CTA_TEXT,
            action = Action.CLICK,
            properties = mapOf(
                "action" to action.name,
                "tutorial" to tutorial.takeIf { it }?.let { "EXPERIENCES" }
            )
        )
    }

    override fun trackAddExpSubmit(action: CvReviewTracker.CvReviewAddExpTrackerAction) {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.EXPERIENCE,
            item = Item.CTA_SEC,
            action = Action.CLICK,
            properties = mapOf(
                "action" to action.name
            )
        )
    }

    /**
     * Omits type and properties, so both take trackEvent's defaults. The same screen also hosts
     * trackCvFinish (CTA) and trackCvHomeView (ICON with CANCEL).
     */
    override fun trackCvStart() {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.VERIFY_EXPERIENCES,
            item = Item.CTA_SEC,
            action = Action.CLICK
        )
    }

    /**
     * This is the only trackEvent call in the class that passes a type, here CANCEL.
     */
    override fun trackCvHomeView() {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.VERIFY_EXPERIENCES,
            item = Item.ICON,
            action = Action.CLICK,
            type = ActionType.CANCEL
        )
    }

    /**
     * blocInfo is optional, so bloc_info_id is null when it is missing. experience_count is the
     * list size: three experiences send 3 and an empty list sends 0.
     */
    override fun trackExperienceReviewView(page: WorkerExperienceReviewExperiencePage) {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.HOME,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "bloc_info_id" to page.blocInfo?.id,
                "cv_status" to page.cvStatus.name,
                "experience_count" to page.experiences.size
            )
        )
    }

    override fun trackCvImport() {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.HOME,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "action" to "IMPORT_CV"
            )
        )
    }

    override fun trackCvBack() {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.LIST,
            item = Item.CTA_SEC,
            action = Action.CLICK
        )
    }

    /**
     * Uses the same screen, modal, item and action as trackCvDelete. The CANCEL type is the only
     * difference, so dropping it would merge the two events.
     */
    override fun trackCvReplace() {
        usageTracker.trackModalEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.EXPERIENCE,
            modal = Modal.REMOVE,
            item = Item.DIALOG,
            action = Action.CLICK,
            type = ActionType.CANCEL
        )
    }

    /**
     * This is the only modal event with properties. It passes blocInfoId through unchanged under
     * the key id, with the TOOLTIP modal on the HOME screen.
     */
    override fun trackCvSection(blocInfoId: String) {
        usageTracker.trackModalEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.HOME,
            modal = Modal.TOOLTIP,
            item = Item.CTA_TEXT,
            action = Action.CLICK,
            properties = mapOf(
                "id" to blocInfoId
            )
        )
    }

    /**
     * A VIEW of the REMOVE dialog, pairing with the CLICK events that trackCvReplace and
     * trackCvDelete send for the same dialog.
     */
    override fun trackCvSave() {
        usageTracker.trackModalEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.EXPERIENCE,
            modal = Modal.REMOVE,
            item = Item.DIALOG,
            action = Action.VIEW
        )
    }

    override fun trackCvFinish() {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.VERIFY_EXPERIENCES,
            item = Item.CTA,
            action = Action.CLICK
        )
    }

    /**
     * count goes through as is. trackCvScore sends the same key on RESUME_REVIEW, but as a PAGE
     * VIEW rather than a CTA CLICK.
     */
    override fun trackCvStep(count: Int) {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.RESUME_REVIEW,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "count" to count
            )
        )
    }

    override fun trackCvDelete() {
        usageTracker.trackModalEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.EXPERIENCE,
            modal = Modal.REMOVE,
            item = Item.DIALOG,
            action = Action.CLICK,
        )
    }

    /**
     * Unlike trackCvHomeCellClick, the experience is required, so no value is null for lack of
     * one. is_current_job, type and preview_loaded are not sent.
     */
    override fun trackExperienceEdit(workerExperience: WorkerExperience) {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.LIST,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "job_id" to workerExperience.jobId,
                "experience_id" to workerExperience.id,
                "start_date" to workerExperience.startDate,
                "end_date" to workerExperience.endDate,
                "status" to workerExperience.status,
            )
        )
    }

    override fun trackCvScore(count: Int) {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.RESUME_REVIEW,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "count" to count
            )
        )
    }

    /**
     * The LIST screen's clicks are split by item: CTA here, CTA_SEC in trackCvBack and CELL in
     * trackExperienceEdit.
     */
    override fun trackCvClose() {
        usageTracker.trackEvent(
            feature = Feature.CV_REVIEW,
            screen = Screen.LIST,
            item = Item.CTA,
            action = Action.CLICK,
        )
    }
}
