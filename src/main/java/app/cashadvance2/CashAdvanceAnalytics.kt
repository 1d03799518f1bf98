/*
 * Turns each CashAdvanceView callback into an analytics event on the injected UsageTracker and
 * renders nothing. Every show method calls trackEvent with Feature.CASH_ADVANCE plus its own fixed
 * screen, item and action, and packs its arguments into a properties map. getTracker emits
 * nothing: it builds a tracker for the request screen's result bottom sheet and returns it. No
 * state besides the tracker is kept, so the callbacks can arrive in any order.
 */
package app.cashadvance2

import app.tracking.UsageTracker
import com.soldania.core.data.model.finance.cashadvance.CashAdvanceHistoryPage
import com.soldania.core.data.model.finance.cashadvance.CashAdvancePage
import com.soldania.core.data.model.tech.Tracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen

/**
 * Holds only the tracker, so one instance can serve repeated callbacks without reset.
 */
class CashAdvanceAnalytics constructor(
    private val tracker: UsageTracker
) : CashAdvanceView {

    override fun getTracker(): Tracker =
        tracker.createTracker(
            feature = Feature.CASH_ADVANCE,
            screen = Screen.REQUEST,
            modal = Modal.BOTTOM_SHEET_RESULT,
            item = Item.PAGE,
            action = Action.VIEW
        )

    /**
     * bloc_info_id is null when the page has no blocInfo, so the map can carry a null value;
     * ctaStatus is passed as the raw value here.
     */
    override fun showCashAdvance(cashAdvancePage: CashAdvancePage) {
        tracker.trackEvent(
            feature = Feature.CASH_ADVANCE,
            screen = Screen.HOME,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "amount_available" to cashAdvancePage.amountAvailable,
                "cta_status" to cashAdvancePage.ctaStatus,
                "bloc_info_id" to cashAdvancePage.blocInfo?.id
            )
        )
    }

    /**
     * Sends the same "amounts" property as showError; the two differ only in screen, LIST here and
     * HOME there.
     */
    override fun showProgress(amount: Int) {
        tracker.trackEvent(
            feature = Feature.CASH_ADVANCE,
            screen = Screen.LIST,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "amounts" to amount
            )
        )
    }

    override fun showHistory(historyPage: CashAdvanceHistoryPage) {
        // Adds up entries over all sections, e.g. sections of 2 and 3 entries give 5; a page with
        // no sections gives 0.
        val count =
            historyPage.sections.map { it.sectionContent.size }.sum()
        tracker.trackEvent(
            feature = Feature.CASH_ADVANCE,
            screen = Screen.LIST,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "count" to count
            )
        )
    }

    override fun showError(amount: Int) {
        tracker.trackEvent(
            feature = Feature.CASH_ADVANCE,
            screen = Screen.HOME,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "amounts" to amount
            )
        )
    }

    /**
     * Sends the status as its enum name string, unlike showCashAdvance, which passes the status
     * value unchanged.
     */
    override fun showCtaStatus(amount: Float, ctaStatus: CashAdvancePage.CtaStatus) {
        tracker.trackEvent(
            feature = Feature.CASH_ADVANCE,
            screen = Screen.HOME,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "amount_available" to amount,
                "cta_status" to ctaStatus.name
            )
        )
    }

    /**
     * Both values are nullable and are forwarded as null when missing.
     */
    override fun showRange(amountAvailable: Float?, minRequestAmount: Float?) {
        tracker.trackEvent(
            feature = Feature.CASH_ADVANCE,
            screen = Screen.REQUEST,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "amount_available" to amountAvailable,
                "min_request_amount" to minRequestAmount
            )
        )
    }

    override fun showAmount(amount: Float) {
        tracker.trackEvent(
            feature = Feature.CASH_ADVANCE,
            screen = Screen.REQUEST,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "requested_amount" to amount
            )
        )
    }
}
