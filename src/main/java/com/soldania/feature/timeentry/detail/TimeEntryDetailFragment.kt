/*
 * Shows the time-entry detail page and turns user actions into TimeEntryDetailEvent values posted
 * on the view model's event stream. Page content comes from the view model's state, and row
 * clicks, bottom-sheet callbacks and back presses each become one event. One lazily built back
 * callback is shared by the toolbar up action and the system back dispatcher. The toolbar help
 * button does not post an event; it emits a back event on the navigation stream directly.
 */
package com.soldania.feature.timeentry.detail

import res.ViewIds as AccessibilityIds
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDay
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.timeentry.bottomsheet.TimeEntryDetailDialog
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import timeentry2.TimeEntryDetailEvent
import deleteicon.HelpIconButton
import javax.inject.Inject
import app.resources3.createTitledToolbarPage
import app.jalvevex.events.EventRelay
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEventDispatcher
import strings.StringRes
import app.timeentry5.TimeEntryDetailViewModel

class TimeEntryDetailFragment :
    HiltTimeEntryDetailFragment(),
    RowEventDispatcher,
    TimeEntryDetailDialog.TimeEntryDetailDialogHost {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: TimeEntryDetailViewModel by viewModels()

    /**
     * Built once without locking, so the toolbar and the dispatcher get the same instance.
     */
    private val backCallback by lazy(LazyThreadSafetyMode.NONE) { createBackCallback(this) }

    private val eventChannel: EventRelay
        get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createTitledToolbarPage(
        title = getString(StringRes.timeEntryTitle),
        onNavigateUp = navigationStream.createBackAction(backCallback),
        content = viewModel.stateLiveDataValue,
        actions = { HelpIconButton { navigateBack() } },
        scrollableId = AccessibilityIds.timeEntryDetail,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun onDayOpened(timeEntryId: String) {
        eventChannel.post(TimeEntryDetailEvent.BottomSheetHistoryClick(timeEntryId))
    }

    override fun onClick(item: RowItem) {
        // Rows whose payload is not a TimeEntryDetailDay are ignored.
        val payload = item.payload.takeIf { it is TimeEntryDetailDay } as? TimeEntryDetailDay
            ?: return
        // The target picks the event, but only when its data is present. For example, a
        // BOTTOM_SHEET target with a null bottomSheet yields null, and nothing is posted.
        val event = when (payload.target) {
            TimeEntryDetailDay.Target.BOTTOM_SHEET -> payload.bottomSheet?.let {
                TimeEntryDetailEvent.BottomSheetTargetClick(payload, it, payload.detail)
            }

            TimeEntryDetailDay.Target.DETAIL -> payload.detail?.let {
                TimeEntryDetailEvent.DetailTargetClick(payload, it)
            }

            // Neither a NONE target nor a missing target opens anything.
            TimeEntryDetailDay.Target.NONE, null -> null
        }
        event?.also(eventChannel::post)
    }

    override fun onDayDetailChanged(
        timeEntryDetailDay: TimeEntryDetailDay,
        dayDetail: TimeEntryDetailDayDetail,
    ) {
        eventChannel.post(TimeEntryDetailEvent.BottomSheetModifyClick(timeEntryDetailDay, dayDetail))
    }

    private fun createBackCallback(fragment: TimeEntryDetailFragment): OnBackPressedCallback {
        // Enabled from creation, so system back posts BackClick instead of popping the screen
        // directly.
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                fragment.eventChannel.post(TimeEntryDetailEvent.BackClick)
            }
        }
    }

    private fun navigateBack() {
        navigationStream.emitBackEvent()
    }
}
