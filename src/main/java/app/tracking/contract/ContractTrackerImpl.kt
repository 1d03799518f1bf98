/*
 * Turns contract-screen events into analytics calls on the injected UsageTracker. Each override
 * sends exactly one trackEvent with Feature.CONTRACT and its own fixed screen, item and action,
 * and builds any properties from its arguments. The class holds no state besides the tracker, so
 * the methods are independent and can be called in any order.
 */
package app.tracking.contract

import app.tracking.UsageTracker
import com.soldania.core.data.model.contract.history.ContractHistoryCellAction
import com.soldania.core.data.model.contract.history.ContractHistoryPage
import com.soldania.core.data.model.contract.home.ContractPage
import com.soldania.core.data.model.contract.tree.ContractTreeViewPage
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.ContractTracker

class ContractTrackerImpl(
    private val usageTracker: UsageTracker,
) : ContractTracker {

    /**
     * Sends a cell click on the amendment list. Type is nullable, so the "action" property is null
     * when no type is given, while "status" is always present and "is_amendment" passes the flag
     * through.
     */
    override fun trackContractAction(
        type: ContractTracker.ContractActionType?,
        status: ContractTracker.ContractStatusType,
        isAmendment: Boolean,
    ) {
        usageTracker.trackEvent(
            feature = Feature.CONTRACT,
            screen = Screen.AMENDMENT_LIST,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "action" to type?.name,
                "status" to status.name,
                "is_amendment" to isAmendment,
            ),
        )
    }

    /**
     * Sends a CTA click on the signature screen whose only property is the given status string,
     * which may be null.
     */
    override fun trackContractId(status: String?) {
        usageTracker.trackEvent(
            feature = Feature.CONTRACT,
            screen = Screen.SIGNATURE,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "status" to status,
            ),
        )
    }

    /**
     * Sends a page view for the signature screen with no properties.
     */
    override fun trackContractView() {
        usageTracker.trackEvent(
            feature = Feature.CONTRACT,
            screen = Screen.SIGNATURE,
            item = Item.PAGE,
            action = Action.VIEW,
        )
    }

    override fun trackContractPage(page: ContractPage) {
        // Gives one map per section, pairing its id with its number of content items. For example,
        // sections A with 3 items and B with 0 give [{id A, count 3}, {id B, count 0}], and a page
        // with no sections gives an empty list.
        val counts = page.sections.map { mapOf("id" to it.id, "count" to it.sectionContent.size) }

        usageTracker.trackEvent(
            feature = Feature.CONTRACT,
            screen = Screen.HOME,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "bloc_info_id" to page.blocInfo?.id,
                "counts" to counts,
            ),
        )
    }

    /**
     * Sends the same action and status properties as trackContractAction, but as a cell click on
     * the home screen and without the amendment flag.
     */
    override fun trackContractActionClick(
        type: ContractTracker.ContractActionType?,
        status: ContractTracker.ContractStatusType,
    ) {
        usageTracker.trackEvent(
            feature = Feature.CONTRACT,
            screen = Screen.HOME,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "action" to type?.name,
                "status" to status.name,
            ),
        )
    }

    /**
     * Sends a tab click on the history screen with the tab type's enum name.
     */
    override fun trackTabSelect(type: ContractTracker.TabType) {
        usageTracker.trackEvent(
            feature = Feature.CONTRACT,
            screen = Screen.HISTORY,
            item = Item.TAB,
            action = Action.CLICK,
            properties = mapOf(
                "type" to type.name,
            ),
        )
    }

    override fun trackTreeViewPage(treeViewPage: ContractTreeViewPage) {
        // Unlike trackContractPage, only the item counts are kept, in section order, with no ids;
        // for example, [2, 5] for two sections.
        val counts = treeViewPage.sections.map { it.sectionContent.size }

        usageTracker.trackEvent(
            feature = Feature.CONTRACT,
            screen = Screen.AMENDMENT_LIST,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "bloc_info_id" to treeViewPage.blocInfo?.id,
                "counts" to counts,
            ),
        )
    }

    /**
     * Counts the sections in the date and company groupings of the history page, not the items
     * inside them.
     */
    override fun trackHistoryPage(historyPage: ContractHistoryPage) {
        usageTracker.trackEvent(
            feature = Feature.CONTRACT,
            screen = Screen.HISTORY,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "date_count" to historyPage.date.sections.size,
                "company_count" to historyPage.company.sections.size,
            ),
        )
    }

    /**
     * Sends a page view on the list screen with the count from the caller, the cell action's type
     * name and its query.
     */
    override fun trackHistoryCellClick(count: Int, cellAction: ContractHistoryCellAction) {
        usageTracker.trackEvent(
            feature = Feature.CONTRACT,
            screen = Screen.LIST,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "count" to count,
                "type" to cellAction.type.name,
                "query" to cellAction.query,
            ),
        )
    }

    /**
     * Sends the same properties as trackContractActionClick, but as a cell click on the list
     * screen.
     */
    override fun trackContractActionView(
        type: ContractTracker.ContractActionType?,
        status: ContractTracker.ContractStatusType,
    ) {
        usageTracker.trackEvent(
            feature = Feature.CONTRACT,
            screen = Screen.LIST,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "action" to type?.name,
                "status" to status.name,
            ),
        )
    }

    /**
     * Sends a cell click on the history screen, and the query may be null.
     */
    override fun trackTabContent(type: ContractTracker.TabType, query: String?) {
        usageTracker.trackEvent(
            feature = Feature.CONTRACT,
            screen = Screen.HISTORY,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "type" to type.name,
                "query" to query,
            ),
        )
    }
}
