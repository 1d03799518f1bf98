/*
 * Shows one timesheet day as a list of row cells, with a call-to-action button and a toolbar, and
 * turns each handled user action into a TimesheetBreakEvent. Row clicks, toggles, the button and
 * the time-picker, off-reason and no-break dialog callbacks all send through actionHandler, which
 * is the view model's event relay. The list is refilled from the view model's dayLiveData.
 */
package com.soldania.feature.timesheet.details.day

import app.ui.adapter.BinderListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.android.animation.button.ButtonRecyclerViewOrchestrator
import com.soldania.android.dialog.base.TimePickerDialog
import com.soldania.core.data.model.finance.timesheet.TimesheetDayBreak
import com.soldania.core.data.model.finance.timesheet.TimesheetOffStatus
import com.soldania.core.navigation.NavigationStream
import app.databinding2.ListToolbarBinding as FragmentTimesheetDayBinding
import com.soldania.feature.timesheet.details.day.android.dialog.ConfirmNoBreakDialog
import com.soldania.feature.timesheet.details.day.android.dialog.OffReasonPickerDialog
import dagger.Lazy
import ui.decoration.LastItemDecoration
import delegates.autoCleared
import dialog.TimesheetDialog
import app.timesheet.event.TimesheetBreakEvent
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import javax.inject.Inject
import app.jalvevex.events.EventRelay
import app.prefs5.DataBindingLayoutIds
import resources.ThemeRes
import resources.ViewIds
import app.ui.row.RowItem
import rowcell.CellModel
import rowcell.RowCell
import app.tracking.UsageTracker
import timesheet.day.TimesheetDayViewModel

class TimesheetDayFragment : HiltTimesheetDayFragment(), TimePickerDialog.TimeSetListener,
    OffReasonPickerDialog.OffReasonListener, ConfirmNoBreakDialog.ConfirmNoBreakListener,
    RowItem.RowEventDispatcher {

    @Inject
    lateinit var adapterLazy: Lazy<BinderListAdapter>

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var formatter: UsageTracker

    private val viewModel: TimesheetDayViewModel by viewModels()
    private var binding: FragmentTimesheetDayBinding by autoCleared()

    /**
     * Dagger's Lazy defers creating the adapter until the list is first set up.
     */
    private val adapter by lazyNone { adapterLazy.get() }
    /**
     * Read from the view model on each access rather than stored, so events go to whatever relay
     * the view model currently exposes.
     */
    private val actionHandler: EventRelay
        get() = viewModel.uiEventsValue

    @Suppress("UNUSED_PARAMETER")
    private fun onCtaClick(view: View) {
        actionHandler.send(TimesheetBreakEvent.CtaClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val contextThemeWrapper = ContextThemeWrapper(context, ThemeRes.theme_timesheet_day)

        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(contextThemeWrapper),
            DataBindingLayoutIds.fragment_timesheet_day,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setItems(viewModel)

        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)

        binding.button.setOnClickListener { onCtaClick(it) }
        with(binding.list) {
            setHasFixedSize(true)
            adapter = this@TimesheetDayFragment.adapter
            addItemDecoration(LastItemDecoration(contextThemeWrapper))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emission is copied into a new mutable list, so the adapter gets a distinct list
        // instance every time.
        viewModel.dayLiveData.observe(viewLifecycleOwner) { adapter.submitList(it.toMutableList()) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after super, once the restored view state is in place. This callback runs for every
        // newly created view, so each view gets its own orchestrator pairing the button with the
        // list.
        ButtonRecyclerViewOrchestrator(binding.button, binding.list).attach()
    }

    override fun onDialogDismissed(dialog: TimesheetDialog) {
        // Dismissing the off-reason picker is reported as a null selection, the same event as
        // picking no reason. Other dialog dismissals send nothing.
        if (dialog is OffReasonPickerDialog) {
            actionHandler.send(TimesheetBreakEvent.OffReasonSelect(null))
        }
    }

    override fun onConfirmNoBreak() {
        actionHandler.send(TimesheetBreakEvent.ConfirmNoBreakClick)
    }

    override fun onStatusSelected(reason: TimesheetOffStatus?) {
        actionHandler.send(TimesheetBreakEvent.OffReasonSelect(reason))
    }

    override fun onTimeSet(hourOfDay: Int, minute: Int) {
        actionHandler.send(TimesheetBreakEvent.TimePick(hourOfDay, minute))
    }

    override fun onClick(item: RowItem) {
        val id = item.payload
        // Checks run in order, so a CellModel whose resId is add-break, start or end wins even if
        // its payload is a TimesheetDayBreak. For example, a start cell sends Start, while any
        // other item carrying a break payload sends BreakCellClick with that break. Items matching
        // nothing send no event.
        val event = when {
            (item as? CellModel)?.resId == ViewIds.cell_add_break -> TimesheetBreakEvent.AddBreakCellClick
            (item as? CellModel)?.resId == ViewIds.cell_start -> TimesheetBreakEvent.TimesheetBoundaryEvent.Start
            (item as? CellModel)?.resId == ViewIds.cell_end -> TimesheetBreakEvent.TimesheetBoundaryEvent.End
            id is TimesheetDayBreak -> TimesheetBreakEvent.BreakCellClick(id)
            else -> null
        }
        event?.let(actionHandler::send)
    }

    override fun onToggle(item: RowItem, isToggled: Boolean) {
        // Only the off switch cell is handled, and it sends its new toggled state. Every other
        // toggle is dropped.
        val event = when {
            (item as? RowCell)?.resId == ViewIds.cell_off_switch -> TimesheetBreakEvent.OffSwitchToggle(isToggled)
            else -> null
        }
        event?.let(actionHandler::send)
    }
}
