/*
 * Hosts the reimbursement home screen and sends row clicks, title-icon taps, system back presses
 * and visibility changes to the view model's event stream as ReimbursementEvent values. One back
 * callback handles both the toolbar's up action and the activity's back dispatcher, so both paths
 * post BackClick. onResume and onPause report whether the screen is shown.
 */
package com.soldania.feature.reimbursement.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import com.soldania.core.data.model.finance.reimbursement.ReimbursementCell
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.extensions.lazyNone
import reimbursement.home.ReimbursementHomeViewModel
import app.reimbursement.event.ReimbursementEvent
import app.res.ids.StringResourceIds
import app.res.ids.ViewResourceIds
import javax.inject.Inject
import app.layouts.ViewIds
import app.resources3.createTitledToolbarPage
import app.ui.row.CtaCell
import app.ui.row.TitleCell
import resources.StringRes
import app.ui.row.RowItem

class ReimbursementHomeFragment : Hilt_ReimbursementHomeFragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: ReimbursementHomeViewModel by viewModels()
    /**
     * Created on first access. The same instance is passed to createBackAction in onCreateView and
     * registered with the dispatcher in onViewCreated.
     */
    private val backCallback: OnBackPressedCallback by lazyNone {
        // Enabled from construction, so it intercepts system back for as long as it stays
        // registered.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                eventSink.post(ReimbursementEvent.BackClick)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createTitledToolbarPage(
        title = getString(StringRes.reimbursementHomeTitle),
        onNavigateUp = navigationStream.createBackAction(backCallback),
        content = viewModel.getScreenState(),
        actions = {
            HelpIconButton { navigationStream.emitBackEvent() }
        },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registration is tied to viewLifecycleOwner, so the callback is removed when the view is
        // destroyed. It is added again each time the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun onPause() {
        // Hidden state is posted before super.onPause(), so the view model is told before the
        // fragment finishes pausing.
        viewModel.getEventStream().onNext(ReimbursementEvent.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Posted after super.onResume(), once the fragment is resumed.
        viewModel.getEventStream().onNext(ReimbursementEvent.ScreenDisplayStateChange(true))
    }

    private val eventSink
        get() = viewModel.getEventStream()

    // Maps a tapped row to the screen event it triggers, if any.
    override fun onClick(item: RowItem) {
        val payload = item.payload
        val event = when {
            item.indent == ViewIds.retryLoad ->
                ReimbursementEvent.RetryLoadClick
            (item as? CtaCell)?.resId == ViewResourceIds.firstViewId ->
                ReimbursementEvent.CtaClick
            payload is ReimbursementCell ->
                ReimbursementEvent.ReimbursementCellClick(payload)
            else -> null
        }
        event?.let(eventSink::post)
    }

    override fun onIconEvent(event: RowItem.RowEvent.IconEvent, item: RowItem) {
        val mappedEvent = when {
            // Only an ActionIcon on a TitleCell whose resId is secondViewId opens "see all"
            // history. Every other icon event maps to null and is dropped.
            event is RowItem.RowEvent.IconEvent.ActionIcon &&
                    (item as? TitleCell)?.resId == ViewResourceIds.secondViewId ->
                ReimbursementEvent.HistorySeeAllClick
            else -> null
        }
        mappedEvent?.let(eventSink::post)
    }
}
