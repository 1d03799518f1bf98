/*
 * Shows a salary estimation's dispute history as a page with a title, back navigation, a
 * call-to-action footer and content sections, all fed by the view model's LiveData. Row clicks and
 * visibility changes become SalaryDisputeHistoryEvent values, which are posted to the view model's
 * event stream. The Hilt base class injects this fragment on attach, so navigationStream is set
 * before onCreateView reads it.
 */
package com.soldania.feature.fenravan.detail.dispute.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryCellAttachment
import com.soldania.core.navigation.NavigationStream
import salary.dispute.history.SalaryDisputeHistoryEvent
import app.salary.inject.DisputeHistoryViewModel
import app.jalvevex.events.EventRelay
import app.extensions.createBackAction
import javax.inject.Inject
import app.layouts.ViewIds
import app.resources3.createCtaFooterPage
import resources.StringRes
import app.ui.row.CtaCell
import app.ui.row.RowItem
import app.constants.StyleResourceIds

class SalaryEstimationDetailDisputeHistoryFragment : Hilt_SalaryEstimationDetailDisputeHistoryFragment(),
    RowItem.RowEventDispatcher {
    @Inject
    lateinit var navigationStream: NavigationStream
    /**
     * Read through viewModel on each access, so it may come before the viewModel declaration; the
     * lazy view model is only created on the first post.
     */
    private val actionDispatcher: EventRelay
        get() = viewModel.uiEventStream
    private val viewModel: DisputeHistoryViewModel by viewModels()

    // Maps the clicked row to the matching screen event, if any
    override fun onClick(item: RowItem) {
        val payload = item.payload
        // Branch order settles overlaps: a row whose indent is viewId43 posts RetryLoadClick even
        // if its payload is an attachment. A CtaCell posts CtaClick only when its payload is not
        // an attachment.
        val event =
            if (item.indent == ViewIds.viewId43) {
                SalaryDisputeHistoryEvent.RetryLoadClick
            } else if (payload is SalaryEstimationDetailDisputeHistoryCellAttachment) {
                SalaryDisputeHistoryEvent
                    .AttachmentClick(payload)
            } else if (item is CtaCell) {
                SalaryDisputeHistoryEvent.CtaClick
            } else {
                null
            }
        // Rows matching no branch post nothing.
        event?.let(actionDispatcher::post)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // getString needs an attached fragment, which holds by onCreateView.
        val title = getString(StringRes.dispute_history_title)
        // headerLiveData fills the footer cell and sectionsLiveData fills the scrolling content.
        return createCtaFooterPage(
            title =  title,
            onNavigateUp = navigationStream.createBackAction(),
            ctaFooterCell = viewModel.headerLiveData,
            content = viewModel.sectionsLiveData)
    }

    override fun onPause() {
        // Posted before super.onPause, while the fragment is still resumed, so the view model
        // learns the screen is hidden.
        actionDispatcher.post(SalaryDisputeHistoryEvent.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Posted after super.onResume. Together with onPause, this reports every visibility change
        // to the view model.
        actionDispatcher.post(SalaryDisputeHistoryEvent.ScreenDisplayStateChange(true))
    }
}
