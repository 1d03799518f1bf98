/*
 * Shows the finance home screen and routes user actions to the CET store owned by the view model.
 * The page is built from the view model's page and refreshing state, with a toolbar and an error
 * handler that posts Refresh. Row clicks arrive through onClick; each recognised row becomes a
 * page event or a retry event. onResume and onPause post display-state changes so the store knows
 * when the screen is visible.
 */
package com.soldania.feature.finance.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import deleteicon.HelpIconButton
import cells.RowType
import com.soldania.core.data.model.finance.home.FinanceHome
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import app.melnenor.DocCaptureResultListener
import app.cet.event.CetScreenEvent.PageItem.CashAdvancePage
import app.cet.event.CetScreenEvent.PageItem.CetModal
import app.cet.event.CetScreenEvent.PageItem.CetModalBonus
import app.cet.event.CetScreenEvent.PageItem.CetPage
import app.cet.event.CetScreenEvent.PageItem.PayslipPage
import app.cet.event.CetScreenEvent.PageItem.ReimbursementPage
import app.cet.event.CetScreenEvent.PageItem.SalaryPage
import app.cet.event.CetScreenEvent.PageItem.TimesheetPage
import app.cet.event.CetScreenEvent.Refresh
import app.cet.event.CetScreenEvent.RetryLoadClick
import app.cet.event.CetScreenEvent.ScreenDisplayStateChange
import app.extensions.emitBackEvent
import app.extensions.observeViewLifecycle
import javax.inject.Inject
import page.createFinanceHomePage
import app.res.values.StringResources
import app.ui.row.RowItem
import app.ui.compose.Toolbar
import app.finance.FinanceHomeViewModel

@AndroidEntryPoint
class FinanceHomeFragment : FinanceHomeFragmentBase(), RowItem.RowEventDispatcher {
    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var docCaptureResultHelper: DocCaptureResultListener

    private val viewModel: FinanceHomeViewModel by viewModels()

    /**
     * A getter rather than a stored field, so each access reads cetStore from the fragment-scoped
     * view model.
     */
    private val cetStore get() = viewModel.cetStore

    override fun onClick(item: RowItem) {
        val payload = item.payload
        // The retry check runs first, so a retry row posts RetryLoadClick even when its payload is
        // a FinanceHome; rows with any other payload give null.
        val cetEvent = when {
            item.indent == RowType.RETRY -> RetryLoadClick
            payload is FinanceHome -> when(payload.target) {
                FinanceHome.FinanceHomeTarget.PAYSLIP_LIST ->
                    PayslipPage(payload.id, payload.badge)

                FinanceHome.FinanceHomeTarget.TIMESHEET_LIST ->
                    TimesheetPage(payload.id, payload.badge)

                FinanceHome.FinanceHomeTarget.CASH_ADVANCE_PAGE ->
                    CashAdvancePage(payload.id, payload.badge)

                FinanceHome.FinanceHomeTarget.CET_MODAL ->
                    CetModal(payload.id, payload.badge)

                FinanceHome.FinanceHomeTarget.CET_PAGE ->
                    CetPage(payload.id, payload.badge)

                FinanceHome.FinanceHomeTarget.CET_MODAL_BONUS ->
                    CetModalBonus(payload.id, payload.badge)

                FinanceHome.FinanceHomeTarget.REIMBURSEMENT_PAGE ->
                    ReimbursementPage(payload.id, payload.badge)

                FinanceHome.FinanceHomeTarget.SALARY_ESTIMATION ->
                    SalaryPage(payload.id, payload.badge, (payload.params?.get("shift") as? Double)?.toInt())
            }
            else -> null
        }
        // A null event posts nothing, so unmatched rows are ignored.
        cetEvent?.also(cetStore::post)
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // listen for document capture results
        observeViewLifecycle(DocCaptureObserver(
            docCaptureResultListener = docCaptureResultHelper,
            fragment = this,
            financeHomeFragment = this,
        ))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createFinanceHomePage(
            header = {
                Toolbar(
                    title = "",
                    navigationIcon = null,
                    trailingContent = {
                        HelpIconButton { navigationStream.emitBackEvent() }
                    }
                )
            },
            progress = viewModel.refreshingNotLoadingState,
            onErrorClick = { cetStore.post(Refresh) },
            pageState = viewModel.pageLiveData,
            stackFromEnd = true,
            stringRes = StringResources.stringRes
        )
    }

    override fun onPause() {
        // Posted before super.onPause, so the store learns the screen is hidden before the
        // fragment pauses.
        cetStore.post(ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Posted after super.onResume, so the fragment is already resumed when the store hears the
        // screen is visible.
        cetStore.post(ScreenDisplayStateChange(true))
    }
}
