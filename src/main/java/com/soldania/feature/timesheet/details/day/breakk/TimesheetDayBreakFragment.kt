package com.soldania.feature.timesheet.details.day.breakk

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import breakevents.CloseEvent
import breakevents.EditEvent
import breakevents.PickerEvent
import breakevents.TimeChangedEvent
import com.soldania.android.dialog.base.TimePickerDialog
import com.soldania.core.navigation.NavigationStream
import app.databinding2.ProfileFormBinding as FragmentTimesheetDayBreakBinding
import javax.inject.Inject
import app.extensions.bindNavigationClicksWithFallback
import app.jalvevex.events.EventRelay
import timesheet.TimesheetBreakViewModel
import app.prefs5.DataBindingLayoutIds
import timesheetres.MenuIds
import app.prefs5.NavigationDestinations
import app.prefs5.RowIds
import timesheetres.ThemeIds
import delegates.autoCleared

/**
 * Screen for editing the break of a timesheet day.
 */
class TimesheetDayBreakFragment: TimesheetDayBreakFragmentBase(), TimePickerDialog.TimeSetListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: TimesheetBreakViewModel by viewModels()
    private var binding: FragmentTimesheetDayBreakBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater is cloned with the timesheet theme, so this layout is styled the same
        // whatever theme the host activity uses.
        val contextThemeWrapper: Context =
            ContextThemeWrapper(context, ThemeIds.timesheetTheme)

        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(contextThemeWrapper),
            DataBindingLayoutIds.ti_activity_form,
            container,
            false
        )

        // Without a lifecycle owner, observable values bound in the layout never update. Using the
        // view's lifecycle stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        val toolbar = binding.toolbar
        toolbar.bindNavigationClicksWithFallback(navigationStream = navigationStream)
        if (viewModel.isExisting()) {
            toolbar.inflateMenu(MenuIds.deleteTimeInterval)
        }
        // Only the matching item returns true. Any other item reports not handled, so default
        // handling can still run.
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == NavigationDestinations.deleteTimeInterval) {
                actionStream.post(PickerEvent)
                true
            } else {
                false
            }
        }
        binding.setModel(viewModel)

        binding.saveButton.setOnClickListener {
            actionStream.post(CloseEvent)
        }

        binding.secondCell.root.apply {
            contentDescription = getString(RowIds._selected)
            setOnClickListener {
                actionStream.post(EditEvent.ConfirmEvent)
            }
        }

        binding.firstCell.root.apply {
            contentDescription = getString(RowIds.minus)
            setOnClickListener {
                actionStream.post(EditEvent.CancelEvent)
            }
        }

        return binding.root
    }

    /**
     * All UI actions go to the view model's uiEvents rather than being handled in the fragment.
     */
    private val actionStream: EventRelay
        get() = viewModel.getUiEvents()

    /**
     * The picked time is forwarded unchanged. For example, 13:30 posts TimeChangedEvent(13, 30).
     */
    override fun onTimeSet(hourOfDay: Int, minute: Int) {
        actionStream.post(TimeChangedEvent(hourOfDay, minute))
    }
}
