package app.tracking2

import com.soldania.core.data.model.mission.MissionHome
import com.soldania.core.data.model.mission.MissionHomePage
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.mission.details.MissionDetailPage
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetail
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailPage
import com.soldania.core.data.model.mission.preapplication.MissionDetailPostApplicationCheckList
import com.soldania.core.data.model.tech.Tracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.MissionTracker
import app.tracking.UsageTracker

/**
 * Turns each MissionTracker callback into one call on the UsageTracker, tagged with a feature,
 * screen, item and action and, where there is data, a properties map. The only state is
 * currentTab, which only trackMissionTab reads and writes.
 */
class MissionTrackerImpl(
    private val usageTracker: UsageTracker,
) : MissionTracker {

    /**
     * Last tab reported by trackMissionTab. It starts as null, so the first tab call of this
     * instance always sends an event.
     */
    private var currentTab : MissionTracker.TabType? = null


    /**
     * Builds a Tracker for the caller to use instead of sending an event. It differs from
     * getMissionDetailTracker only in its screen and in having a result bottom-sheet modal.
     */
    override fun getMissionTracker(): Tracker = usageTracker.createTracker(
        feature = Feature.MISSION,
        screen = Screen.INSTRUCTION,
        modal = Modal.BOTTOM_SHEET_RESULT,
        item = Item.PAGE,
        action = Action.VIEW,
    )

    override fun getMissionDetailTracker(): Tracker {
        // The modal is null because this page view is the detail screen itself, not a sheet over
        // it.
        return usageTracker.createTracker(
            feature = Feature.MISSION,
            screen = Screen.DETAIL,
            modal = null,
            item = Item.PAGE,
            action = Action.VIEW,
        )
    }


    /**
     * Sent under MY_APPLICATION on the detail screen with no properties, so the four coordinates
     * alone identify it.
     */
    override fun trackMissionRefresh() {
        usageTracker.trackEvent(
            feature = Feature.MY_APPLICATION,
            screen = Screen.DETAIL,
            item = Item.CTA,
            action = Action.CLICK
        )
    }


    override fun trackMissionTab(source : MissionTracker.TabType) {
        // Only repeats of the same tab in a row are dropped. For calls A, A, B, A the events sent
        // are A, B, A.
        if(currentTab != source) {
            usageTracker.trackEvent(
                feature = Feature.MY_APPLICATION,
                screen = Screen.LIST,
                item = Item.TAB,
                action = Action.CLICK,
                properties = mapOf(
                    "source" to source.name
                )
            )
            // Set only after the event is sent, so the next call with the same tab is skipped.
            currentTab = source
        }
    }




    /**
     * The type is lowercased, while the status is mapped to a fixed label. The `when` has no else,
     * so a new Status value will not compile until it is mapped here.
     */
    override  fun trackInstruction(type: MissionTracker.InstructionType, instruction: MissionInstruction) {
        usageTracker.trackEvent(
            feature = Feature.MISSION,
            screen = Screen.INSTRUCTION,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "type" to type.name.lowercase(),
                "status" to when(instruction.status){
                    // NONE and ACKNOWLEDGEABLE share one label, so both report as still to be
                    // acknowledged.
                    MissionInstruction.Status.NONE,
                    MissionInstruction.Status.ACKNOWLEDGEABLE -> "to_acknowledged"
                    MissionInstruction.Status.ACKNOWLEDGED -> "acknowledged"
                }
            )
        )
    }


    /**
     * The three confirm-dialog events share feature, screen, modal and item. This one is a CLICK,
     * trackMissionDone is a VIEW, and trackMissionDismiss is a CLICK with the CANCEL type.
     */
    override fun trackMissionView() {
        usageTracker.trackModalEvent(
            feature = Feature.MISSION,
            screen = Screen.INSTRUCTION,
            modal = Modal.CONFIRM,
            item = Item.DIALOG,
            action = Action.CLICK,
        )
    }

    /**
     * Same CTA click shape as trackMissionRefresh, but under MISSION on the instruction screen.
     */
    override fun trackInstructionClose() {
        usageTracker.trackEvent(
            feature = Feature.MISSION,
            screen = Screen.INSTRUCTION,
            item = Item.CTA,
            action = Action.CLICK
        )
    }

    /**
     * Every key is always present. A null status or count is put in the map as a null value rather
     * than leaving the key out.
     */
    override fun trackMissionStatus(jobOfferId: String, status : JobOffer.Status?, totalCount: Int?, toDoCount: Int?) {
        usageTracker.trackEvent(
            feature = Feature.MY_APPLICATION,
            screen = Screen.LIST,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "job_offer_id" to jobOfferId,
                "status" to status?.name,
                "relevancy_total_count" to totalCount,
                "relevancy_to_perform_count" to toDoCount
            )
        )
    }

    override fun trackMissionDone() {
        usageTracker.trackModalEvent(
            feature = Feature.MISSION,
            screen = Screen.INSTRUCTION,
            modal = Modal.CONFIRM,
            item = Item.DIALOG,
            action = Action.VIEW
        )
    }

    /**
     * A missing checklist type gives a null "poacl_type" value, while "id" carries the cell type
     * name.
     */
    override fun trackDetailCellClick(type: MissionTracker.MissionDetailCellType, postApplicationCheckListType: MissionDetailPostApplicationCheckList.Type?) {
        usageTracker.trackEvent(
            feature = Feature.MISSION,
            screen = Screen.DETAIL,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "id" to type?.name,
                "poacl_type" to postApplicationCheckListType?.name
            )
        )
    }

    /**
     * Has no properties, so it is told apart from trackMissionBack only by the MY_APPLICATION
     * feature.
     */
    override fun trackMissionClose() {
        usageTracker.trackEvent(
            feature = Feature.MY_APPLICATION,
            screen = Screen.LIST,
            item = Item.CTA,
            action = Action.CLICK
        )
    }

    /**
     * A missing instructions or checklist block gives null for its keys, while a present but empty
     * one gives an empty list or zero. Both instruction lists follow the same order, so the two
     * entries at each index describe the same instruction. With two checklist items, "poacl_count"
     * is 2 and "poacl_type" holds two names.
     */
    override fun trackMissionDetailView(missionDetailPage: MissionDetailPage) {
        usageTracker.trackEvent(
            feature = Feature.MISSION,
            screen = Screen.DETAIL,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "id" to missionDetailPage.shiftId,
                "status" to missionDetailPage.header.data.status.name,
                "type" to missionDetailPage.header.data.type.name,
                "instructions_status" to missionDetailPage.instructions?.data?.map { i -> i.status.name },
                "instructions_type" to missionDetailPage.instructions?.data?.map { i -> i.type.name },
                "bloc_info" to missionDetailPage.time.data.blocInfo?.id,
                "poacl_count" to missionDetailPage.postApplicationCheckList?.data?.size,
                "poacl_type" to missionDetailPage.postApplicationCheckList?.data?.map { it.type.name }
            )
        )
    }

    /**
     * Only the CANCEL type sets this click apart from trackMissionView.
     */
    override fun trackMissionDismiss() {
        usageTracker.trackModalEvent(
            feature = Feature.MISSION,
            screen = Screen.INSTRUCTION,
            modal = Modal.CONFIRM,
            item = Item.DIALOG,
            action = Action.CLICK,
            type = ActionType.CANCEL
        )
    }

    /**
     * Back CTA on the MY_MISSION list, with no properties.
     */
    override fun trackMissionBack() {
        usageTracker.trackEvent(
            feature = Feature.MY_MISSION,
            screen = Screen.LIST,
            item = Item.CTA,
            action = Action.CLICK
        )
    }

    /**
     * The mission id may be null. The source name is lowercased, as in trackInstruction.
     */
    override fun trackMissionCell(missionId: String?, source: MissionTracker.MissionCellType) {
        usageTracker.trackEvent(
            feature = Feature.MY_MISSION,
            screen = Screen.LIST,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "id" to missionId,
                "source" to source.name.lowercase()
            )
        )
    }

    /**
     * Flattens the content of all sections in order and joins their id names with the default ", "
     * separator. Sections [[A, B], [C]] give "A, B, C", and no sections give "".
     */
    override fun trackMissionHomePage(missionPage: MissionHomePage) {
        usageTracker.trackEvent(
            feature = Feature.MISSION,
            screen = Screen.HOME,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "bloc_info_id" to missionPage.blocInfo?.id,
                "ids" to missionPage.sections.fold(mutableListOf<MissionHome>()) { acc, section ->
                    acc.addAll(section.sectionContent)
                    // The same list is returned at each step, so the fold only appends into one
                    // accumulator.
                    acc
                }.joinToString { homeStatusName(it) }
            )
        )
    }

    /**
     * Gives the enum constant name of the home entry's id, used as the join text for each entry.
     */
    private inline fun homeStatusName(home: MissionHome): CharSequence {
        return home.id.name
    }

    /**
     * Cell click on the history screen, keyed by "mission_id" rather than "id".
     */
    override fun trackMissionSearch(missionId: String) {
        usageTracker.trackEvent(
            feature = Feature.MY_MISSION,
            screen = Screen.HISTORY,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "mission_id" to missionId
            )
        )
    }

    /**
     * Uses the "count" key on the LIST screen. trackMissionScore uses the same key, so the screen
     * is what tells the two apart.
     */
    override fun trackMissionStep(count: Int) {
        usageTracker.trackEvent(
            feature = Feature.MY_MISSION,
            screen = Screen.LIST,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "count" to count
            )
        )
    }

    /**
     * The score is sent under "count" on the HISTORY screen.
     */
    override fun trackMissionScore(score : Int) {
        usageTracker.trackEvent(
            feature = Feature.MY_MISSION,
            screen = Screen.HISTORY,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "count" to score
            )
        )
    }



    /**
     * Sends a single event by name through sendEvent, with no feature, screen, item or action
     * coordinates.
     */
    override fun trackMissionEnd() {
        usageTracker.sendEvent("w mission itinerary opened")
    }

    /**
     * Sends the three counts as separate keys in one page view, so they describe the list at the
     * same moment.
     */
    override fun trackMissionCount(appliedCount: Int, closedCount: Int, toBeCompletedCount: Int) {
        usageTracker.trackEvent(
            feature = Feature.MY_APPLICATION,
            screen = Screen.LIST,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "applied_count" to appliedCount,
                "closed_count" to closedCount,
                "to_be_completed_count" to toBeCompletedCount
            )
        )
    }


    /**
     * A null badge is sent as a null value under "badge".
     */
    override fun trackMissionHomeClick(type: MissionTracker.MissionHomeType, status : MissionHome.MissionHomeStatus, badge: Int?) {
        usageTracker.trackEvent(
            feature = Feature.MISSION,
            screen = Screen.HOME,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "id" to type.name,
                "badge" to badge,
                "status" to status.name
            )
        )
    }

    /**
     * Flattens all section entries in order, then turns each one into a two-key map. Sections
     * holding 1 and 2 entries give a "list" of 3 maps.
     */
    override fun trackApplicationDetailPage(page : JobApplicationDetailPage) {
        usageTracker.trackEvent(
            feature = Feature.MY_APPLICATION,
            screen = Screen.DETAIL,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "list" to page.sections.fold(mutableListOf<JobApplicationDetail>()) { acc,section ->
                    acc.addAll(section.sectionContent)
                    acc
                }.map {
                    // Only the flow and status names are kept per entry. They use the same keys as
                    // trackApplicationDetail, so a click can be matched to a page entry.
                    mapOf(
                        "flow" to it.flow.name,
                        "status" to it.status.name,
                    )
                }
            )
        )
    }

    /**
     * Cell click carrying one entry's flow and status names.
     */
    override fun trackApplicationDetail(flow : JobApplicationDetail.ApplicationDetailFlow, status: JobApplicationDetail.ApplicationDetailStatus) {
        usageTracker.trackEvent(
            feature = Feature.MY_APPLICATION,
            screen = Screen.DETAIL,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "flow" to flow.name,
                "status" to status.name,
            )
        )
    }

    /**
     * Sent under JOB_OFFER with the APPLICATION action and the CANCEL type. The origin section id
     * may be null.
     */
    override fun trackMissionPair(jobOfferId: String, originSectionId: String?) {
        usageTracker.trackEvent(
            feature = Feature.JOB_OFFER,
            screen = Screen.DETAIL,
            item = Item.PAGE,
            action = Action.APPLICATION,
            type = ActionType.CANCEL,
            properties = mapOf(
                "id" to jobOfferId,
                "origin_section_id" to originSectionId
            )
        )
    }
}
