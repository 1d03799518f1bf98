/*
 * Shows a week of timesheet rows in a recycler list, backed by a WeeklyTimesheetViewModel. Row
 * clicks, the toolbar validate item, the bottom button, up navigation, system back and dialog
 * confirmations each become a TimesheetWeekEvent sent to the view model's uiEvents sink. The view
 * model's LiveData drives the reverse direction: list contents, whether back presses are
 * intercepted, and whether the validate menu item is visible. The back callback starts disabled
 * and is enabled only while canValidate emits true. onLeaveConfirmed turns it off before
 * navigating back. binding is set in onCreateView, and onViewCreated and onViewStateRestored rely
 * on it.
 */
package com.soldania.feature.timesheet.details.week

import app.extensions.lazyNone
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.R as CellsR
import com.soldania.android.animation.button.ButtonRecyclerViewOrchestrator
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDayDetails
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import app.databinding2.ButtonToolbarBinding as FragmentTimesheetWeekBinding
import com.soldania.feature.timesheet.details.week.android.dialog.CompanySpecificitiesDisclaimerDialog
import com.soldania.feature.timesheet.details.week.android.dialog.ConfirmLeaveTimesheetDialog
import com.soldania.feature.timesheet.details.week.android.dialog.ConfirmValidateTimesheetDialog
import com.soldania.feature.timesheet.details.week.android.dialog.ConfirmValidateTimesheetDisputeDialog
import ui.decoration.EdgeSpacingDecoration
import app.fragment.viewBinding
import dialog.TimesheetDialog
import app.timesheet.TimesheetWeekEvent
import javax.inject.Inject
import javax.inject.Provider
import app.ui.adapter.BinderListAdapter
import app.ui.row.RowItem
import timesheet.R
import com.soldania.R as TranslationR
import app.timesheet2.WeeklyTimesheetViewModel

class TimesheetWeekFragment :
    TimesheetWeekFragmentBase(),
    RowItem.RowEventDispatcher,
    ConfirmValidateTimesheetDisputeDialog.DisputeListener,
    ConfirmValidateTimesheetDialog.ValidateListener,
    ConfirmLeaveTimesheetDialog.LeaveListener,
    TimesheetDialog.TimesheetDialogListener {

    @Inject lateinit var navigationStream: NavigationStream
    @Inject lateinit var adapterLazy: Provider<BinderListAdapter>

    /**
     * Scoped to this fragment, so the same view model outlives view recreation.
     */
    private val viewModel by viewModels<WeeklyTimesheetViewModel>()

    private val eventSink get() = viewModel.uiEvents

    /**
     * Obtained from the provider once per fragment instance, on first use, so a recreated view
     * reattaches the same adapter.
     */
    private val adapter by lazyNone { adapterLazy.get() }

    private var binding: FragmentTimesheetWeekBinding by viewBinding()

    /**
     * Created once and shared by the canValidate observer, the up handler and onLeaveConfirmed,
     * which all read or set isEnabled on the same instance.
     */
    private val backCallback by lazyNone { createBackCallback() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater is cloned with this themed context, so the layout inflates under the
        // v5_WeeklyTimesheet style.
        val context = ContextThemeWrapper(context, R.style.v5_WeeklyTimesheet)

        binding = DataBindingUtil.inflate<FragmentTimesheetWeekBinding>(
            inflater.cloneInContext(context), R.layout.fragment_timesheet_week, container, false
        ).also {
            // The view lifecycle owner lets LiveData expressions in the layout update, and they
            // stop when the view is destroyed.
            it.lifecycleOwner = viewLifecycleOwner
            it.toolbar.setNavigationOnClickListener(::onNavigateUpClicked)
            it.setItem(viewModel)
        }

        binding.toolbar.run {
            MenuItemCompat.setTooltipText(menu.findItem(R.id.menu_validate), getString(TranslationR.string.android_timesheet_week_validate))
            // The validate item starts hidden and is shown only once hasDisclaimer emits true in
            // onViewCreated.
            menu.findItem(R.id.menu_validate).isVisible = false
            setOnMenuItemClickListener(::onMenuItemSelected)
        }

        binding.recyclerView.run {
            setHasFixedSize(true)
            adapter = this@TimesheetWeekFragment.adapter
            addItemDecoration(EdgeSpacingDecoration(context))
        }

        binding.button.setOnClickListener(::onCtaClicked)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emission is copied into a fresh list instance before it is handed to the adapter.
        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it.toMutableList()) }
        // While canValidate is true, system back and up navigation are routed to the view model as
        // events instead of leaving the screen.
        viewModel.canValidate.observe(viewLifecycleOwner) { backCallback.isEnabled = it }
        viewModel.hasDisclaimer.observe(viewLifecycleOwner) {binding.toolbar.menu.findItem(R.id.menu_validate).setVisible(it)}

        // The registration is tied to the view lifecycle, so the callback is removed when the view
        // is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // This runs on every view state restoration, so a recreated view gets its own orchestrator
        // for the new button and list.
        ButtonRecyclerViewOrchestrator(binding.button, binding.recyclerView).attach()
    }

    override fun onLeaveConfirmed(event: TimesheetWeekEvent) {
        // The callback is disabled first, so the interception does not route the same navigation
        // back to the view model again.
        backCallback.isEnabled = false
        navigationStream.postEvent(NavigationEvent.back())
    }

    override fun onValidateConfirmed() {
        eventSink.post(TimesheetWeekEvent.ValidateConfirmed)
    }

    override fun onDisputeConfirmed() {
        eventSink.onNext(TimesheetWeekEvent.ValidateDisputeConfirmed)
    }

    override fun onClick(item: RowItem) {
        val payload = item.payload
        // Branch order matters. empty_day wins whatever the payload is. A close_button item with a
        // day payload becomes EditDeclare rather than DayClicked. Any other day payload becomes
        // DayClicked. Unmatched items yield null, and nothing is posted.
        val event = when {
            item.indent == CellsR.id.empty_day -> TimesheetWeekEvent.Retry
            item.indent == R.id.close_button && payload is FinanceTimesheetDetailsDay -> TimesheetWeekEvent.EditDeclare(payload)
            payload is FinanceTimesheetDetailsDay -> TimesheetWeekEvent.DayClicked(payload)
            payload is FinanceTimesheetDetailsDayDetails -> TimesheetWeekEvent.ShowHoursHistory(payload)
            else -> null
        }

        event?.let(eventSink::post)
    }

    override fun onDialogShown(dialog: TimesheetDialog) {
        // Only the disclaimer dialog triggers the bounce on the validate menu item.
        if (dialog is CompanySpecificitiesDisclaimerDialog)
            playDisclaimerAnimation()
    }

    private fun playDisclaimerAnimation() {
        // The lookup can return null, for example when the item view is hidden; in that case no
        // animation runs.
        binding.toolbar.findViewById<View>(R.id.menu_validate)
            ?.run {
                val reset = AnimationUtils.loadAnimation(context, R.anim.bounce)
                // Clearing first means a repeated dialog restarts the bounce from the beginning.
                clearAnimation()
                animation = reset
                animation.start()
            }
    }

    // While the back callback is enabled, navigating up goes through the view model instead of leaving directly
    private fun onNavigateUpClicked(view: View) {
        if (backCallback.isEnabled)
            eventSink.onNext(TimesheetWeekEvent.CloseClicked)
        else
            navigationStream.postEvent(NavigationEvent.back())
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean =
        when(item.itemId) {
            R.id.menu_validate -> {
                eventSink.onNext(TimesheetWeekEvent.CompanySpecificitiesClicked)
                true
            }
            else -> false
        }

    private fun onCtaClicked(view: View) {
        eventSink.onNext(TimesheetWeekEvent.ValidateClicked)
    }

    private fun createBackCallback() =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                eventSink.post(TimesheetWeekEvent.BackPressed)
            }
        }
}
