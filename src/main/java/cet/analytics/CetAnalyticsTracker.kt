/*
 * Turns CET screen interactions into usage-tracking calls. Every method forwards to the injected
 * UsageTracker with Feature.CET and a fixed screen, item and action, and adds a small property map
 * built from its arguments. Three getters instead build Tracker objects for the result bottom
 * sheet, one per screen, and trackCetClose is the only method that goes through trackModalEvent.
 * The class holds no state, so its methods may be called in any order.
 */
package cet.analytics

import app.tracking.UsageTracker
import com.soldania.core.data.model.finance.cet.CetOperationPage
import com.soldania.core.data.model.finance.cet.CetPage
import com.soldania.core.data.model.finance.cet.CetPageConfirmation
import com.soldania.core.data.model.tech.Tracker
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.CetTracker

internal class CetAnalyticsTracker(
    private val usageTracker: UsageTracker
) : CetTracker {

    /**
     * The asset count goes under the key amounts, the same key trackCetStep uses on the list
     * screen.
     */
    override fun trackCetCellClick(amountAsset: Int) {
        usageTracker.trackEvent(
            feature = Feature.CET,
            screen = Screen.HOME,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf("amounts" to amountAsset)
        )
    }

    /**
     * The bloc info id is null when the page has no blocInfo, and the CTA status is sent as its
     * enum name.
     */
    override fun trackPageView(page: CetPage) {
        usageTracker.trackEvent(
            feature = Feature.CET,
            screen = Screen.HOME,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "balance" to page.balanceGross.value,
                "bloc_info_id" to page.blocInfo?.id,
                "cta_status" to page.ctaStatus.name,
                "bonus_enabled" to page.handleBonusEnabled
            )
        )
    }

    /**
     * Balance is sent only for the ASK_WITHDRAWAL status; for any other status the balance entry
     * holds null, while the status name is always sent.
     */
    override fun trackPageClick(page: CetPage) {
        usageTracker.trackEvent(
            feature = Feature.CET,
            screen = Screen.HOME,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "balance" to if (page.ctaStatus == CetPage.CtaStatus.ASK_WITHDRAWAL) page.balanceGross.value else null,
                "cta_status" to page.ctaStatus.name
            )
        )
    }

    override fun trackCetStep(amount: Int) {
        usageTracker.trackEvent(
            feature = Feature.CET,
            screen = Screen.LIST,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf("amounts" to amount)
        )
    }

    /**
     * The count is the total number of content items across all sections; for example, sections
     * holding 2 and 3 items give 5.
     */
    override fun trackOperationPage(page: CetOperationPage) {
        usageTracker.trackEvent(
            feature = Feature.CET,
            screen = Screen.LIST,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "count" to page.sections.sumOf { section -> section.content.size },
            )
        )
    }


    /**
     * Sends no properties, only the click on the withdraw screen's CTA.
     */
    override fun trackCetSubmit() {
        usageTracker.trackEvent(
            feature = Feature.CET,
            screen = Screen.WITHDRAW,
            item = Item.CTA,
            action = Action.CLICK
        )
    }

    /**
     * A null confirmation sends both entries as null. Otherwise it sends the id of every bloc and
     * the size of the content list.
     */
    override fun trackPageConfirmation(cetPageConfirmation: CetPageConfirmation?) {
        usageTracker.trackEvent(
            feature = Feature.CET,
            screen = Screen.WITHDRAW,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "bloc_info_ids" to cetPageConfirmation?.blocs?.map { it.id },
                "content_count" to cetPageConfirmation?.content?.size
            )
        )
    }

    /**
     * Logs a CTA click on the bonus modal shown over the home screen, through trackModalEvent.
     */
    override fun trackCetClose() {
        usageTracker.trackModalEvent(
            feature = Feature.CET,
            screen = Screen.HOME,
            modal = Modal.BONUS,
            item = Item.CTA,
            action = Action.CLICK
        )
    }

    /**
     * The endOfYear flag is passed through unchanged, and trackBonusChoice sends it under the same
     * key.
     */
    override fun trackBonusToggle(isEndOfYear: Boolean) {
        usageTracker.trackEvent(
            feature = Feature.CET,
            screen = Screen.BONUS,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf("endOfYear" to isEndOfYear)
        )
    }

    /**
     * Logged as a page view, with the chosen bonus type sent as its enum name.
     */
    override fun trackBonusChoice(action: CetTracker.CetBonusType, isEndOfYear: Boolean) {
        usageTracker.trackEvent(
            feature = Feature.CET,
            screen = Screen.BONUS,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "action" to action.name,
                "endOfYear" to isEndOfYear
            )
        )
    }


    /**
     * The three getters differ only in screen (subscribe, bonus, withdraw); each builds its
     * tracker with createTracker and sends nothing itself.
     */
    override fun getConfirmTracker(): Tracker =
        usageTracker.createTracker(
            feature = Feature.CET,
            screen = Screen.SUBSCRIBE,
            modal = Modal.BOTTOM_SHEET_RESULT,
            item = Item.PAGE,
            action = Action.VIEW
        )

    override fun getPageTracker(): Tracker =
        usageTracker.createTracker(
            feature = Feature.CET,
            screen = Screen.BONUS,
            modal = Modal.BOTTOM_SHEET_RESULT,
            item = Item.PAGE,
            action = Action.VIEW
        )

    override fun getTracker(): Tracker =
        usageTracker.createTracker(
            feature = Feature.CET,
            screen = Screen.WITHDRAW,
            modal = Modal.BOTTOM_SHEET_RESULT,
            item = Item.PAGE,
            action = Action.VIEW
        )


    /**
     * The version property is always the literal ORIGINAL; the flow name, whether pages were slid
     * and the current index are sent alongside it.
     */
    override fun trackModalFlow(
        flow: UserModalFlow,
        hasSlidPages: Boolean,
        currentIndex: Int
    ) {
        usageTracker.trackEvent(
            feature = Feature.CET,
            screen = Screen.SUBSCRIBE,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "flow" to flow?.name,
                "version" to "ORIGINAL",
                "has_slid_pages" to hasSlidPages,
                "current_index" to currentIndex
            )
        )
    }

    /**
     * Uses the same flow and version pair as trackModalFlow, logged as a subscribe page view
     * without the paging details.
     */
    override fun trackModalFlowClick(flow: UserModalFlow) {
        usageTracker.trackEvent(
            feature = Feature.CET,
            screen = Screen.SUBSCRIBE,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "flow" to flow?.name,
                "version" to "ORIGINAL"
            )
        )
    }
}
