/*
 * Displays the reimbursement history list inside a titled toolbar page and turns row taps into
 * events for the view model. The view model's liveData supplies the page content. Taps come back
 * through onClick, are mapped to ReimbursementEvent values, and are posted to the view model's
 * uiEventStream.
 */
package com.soldania.feature.reimbursement.history.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import com.soldania.core.data.model.finance.reimbursement.ReimbursementCell
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import reimbursement.history.ui.HistoryViewModel
import app.reimbursement.event.ReimbursementEvent
import app.res.ids.StringResourceIds
import javax.inject.Inject
import app.layouts.ViewIds
import app.resources3.createTitledToolbarPage
import resources.StringRes
import app.ui.row.RowItem

class ReimbursementHistoryListFragment : Hilt_ReimbursementHistoryListFragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: HistoryViewModel by viewModels()

    /**
     * A getter rather than a stored value, so each access reads uiEventStream from the view model
     * again and the fragment keeps no reference of its own.
     */
    private val eventSink
        get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createTitledToolbarPage(
            title = getString(StringRes.reimbursementHistoryTitle),
            onNavigateUp = navigationStream.createBackAction(),
            content = viewModel.liveData,
            actions = {
                HelpIconButton { navigationStream.emitBackEvent() }
            },
        )
    }

    // Maps a tapped row to the screen event it triggers, if any.
    override fun onClick(item: RowItem) {
        val payload = item.payload
        // Branches are checked in order and the first match wins. A row whose indent equals
        // ViewIds.retryLoad therefore maps to RetryLoadClick even if it also carries a
        // ReimbursementCell payload.
        val event = when {
            item.indent == ViewIds.retryLoad ->
                ReimbursementEvent.RetryLoadClick
            payload is ReimbursementCell ->
                ReimbursementEvent.ReimbursementCellClick(payload)
            else -> null
        }
        // Rows that match no branch produce null, so nothing is posted for them.
        event?.let(eventSink::post)
    }
}
