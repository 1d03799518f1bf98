/*
 * Shows a spinner date picker for one end of an experience. Only month and year can be picked; the
 * range is limited by minDate and maxDate, and the picker opens at defaultDate. The title depends
 * on isStartDate. When a date is set, the choice goes back to the host: the activity if it
 * implements DateSelectListener, otherwise the first fragment in its fragment manager that does.
 * isStartDate is passed back unchanged, so one listener method can serve both pickers.
 */
package com.soldania.feature.workercv.experience.add.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.BaseAppDialog
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import app.extensions.disableSpinnerFocus
import fragments.FragmentUtils
import java.util.Calendar
import app.layouts.StyleIds
import resources.StringRes
import app.time.getDayOfMonth
import app.time.getMonth
import app.time.getYear

/**
 * Dialog for choosing start and end date of an experience.
 */
class PickExperienceDateDialog(
    private val minDate: Calendar,
    private val maxDate: Calendar,
    private val defaultDate: Calendar,
    private val isStartDate: Boolean
) : BaseAppDialog<DatePickerDialog>() {

    /**
     * Describes the listener interface for communicating the confirmers choice to the caller.
     */
    interface DateSelectListener {
        /**
         * The day is dropped because the day spinner is hidden, and isStartDate is the constructor
         * flag, echoed back.
         */
        fun onDateSelected(year: Int, month: Int, isStartDate: Boolean)
    }

    override fun createDialog(activity: AppCompatActivity): DatePickerDialog {
        return SpinnerDatePickerDialogBuilder()
            .context(activity)
            .spinnerTheme(StyleIds.datePickerStyle)
            .callback(::onDateSet)
            .showTitle(false)
            .minDate(minDate.getYear(), minDate.getMonth(), minDate.getDayOfMonth())
            .maxDate(maxDate.getYear(), maxDate.getMonth(), maxDate.getDayOfMonth())
            .defaultDate(defaultDate.getYear(), defaultDate.getMonth(), defaultDate.getDayOfMonth())
            .showDaySpinner(false)
            .customTitle(
                activity.getString(
                    if (isStartDate) StringRes.experienceStartDateTitle else StringRes.experienceEndDateTitle
                )
            )
            .build().apply {
                // This dialog object is both listeners, so its own cancel and dismiss handling
                // runs when the picker closes.
                setOnCancelListener(this@PickExperienceDateDialog)
                setOnDismissListener(this@PickExperienceDateDialog)
            }
    }

    override fun onDialogShown(activity: AppCompatActivity, dialog: DatePickerDialog) {
        // Buttons are described and spinner focus is turned off only after show().
        dialog.show()
        describeButtons(dialog)
        dialog.disableSpinnerFocus()
    }

    private fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // If no activity is found, caller stays null and the chosen date is dropped.
        val activity = BaseAppDialog.activityOf(this)
        // Check if the host activity is the listener, if not go through all its fragments
        // and find the one that implements the listener interface.
        val caller = activity?.let {
            // The activity is checked before any fragment, and among fragments only the first
            // match in allFragments order gets the date.
            it as? DateSelectListener
                ?: FragmentUtils.allFragments(it.supportFragmentManager)
                    .find { fragment -> fragment is DateSelectListener } as DateSelectListener?
        }

        caller?.onDateSelected(year, month, isStartDate)
    }
}
