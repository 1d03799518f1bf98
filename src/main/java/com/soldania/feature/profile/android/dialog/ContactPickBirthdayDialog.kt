/*
 * Shows a spinner date picker for a birthday, limited to dates from 1 Jan 1920 up to today minus
 * the configured minimum worker age, and opening on the given date or else 1 Jan 1990. A picked
 * date goes through onDateSet, which rebuilds it as a UTC day and hands it to the activity or to
 * the first fragment implementing DateSelectListener. The dialog itself is registered for cancel
 * and dismiss, so the base dialog sees both events.
 */
package com.soldania.feature.profile.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.core.data.model.SoldaniaConfig
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import strings.StringRes
import fragments.allFragments
import app.jalvinex.helper.ValueProvider
import app.layouts.StyleIds
import app.time.getDayOfMonth
import app.time.getMonth
import app.time.toDate
import app.time.truncateToDay
import app.time.utc
import app.time.getYear
import java.util.Calendar
import java.util.Date

class ContactPickBirthdayDialog(
    private val defaultDate: Calendar?,
    private val config: ValueProvider
): BaseAppDialog<DatePickerDialog>() {

    override fun createDialog(activity: AppCompatActivity): DatePickerDialog {
        // Calendar months are zero-based, so month 0 is January; this fallback is built in UTC
        // while start and end use the default time zone.
        val date = defaultDate ?: Calendar.getInstance(utc).apply {
            set(1990, 0, 1)
        }
        val start: Calendar = Calendar.getInstance().apply {
            set(1920, 0, 1)
        }
        val end: Calendar = Calendar.getInstance().apply {
            // The cast throws if the provider holds anything other than an SoldaniaConfig.
            val c = (config.get() as SoldaniaConfig).minimumWorkerAge
            // With minimumWorkerAge 18, maxDate is today's day and month eighteen years back, so
            // no one younger than 18 can be picked; an age of 0 lets the range run up to today.
            add(Calendar.YEAR, -c)
        }
        val result = SpinnerDatePickerDialogBuilder()
            .context(activity)
            .spinnerTheme(StyleIds.birthdayPickerSpinner)
            .callback { _, year, monthOfYear, dayOfMonth -> onDateSet(year, monthOfYear, dayOfMonth) }
            .showDaySpinner(true)
            .minDate(start.getYear(), start.getMonth(), start.getDayOfMonth())
            .maxDate(end.getYear(), end.getMonth(), end.getDayOfMonth())
            .defaultDate(date.getYear(), date.getMonth(), date.getDayOfMonth())
            .build().apply {
                setOnCancelListener(this@ContactPickBirthdayDialog)
                setOnDismissListener(this@ContactPickBirthdayDialog)
            }
        // The description is set on the built dialog before it is shown.
        setDescriptionRes(result, StringRes.birthdayPickerDescription)
        return result
    }

    override fun showDialog(activity: AppCompatActivity, dialog: DatePickerDialog) {
        dialog.show()
        // Buttons are described only after show, once the dialog has been shown.
        describeButtons(dialog)
    }

    interface Factory {
        fun create(defaultDate: Calendar?): ContactPickBirthdayDialog
    }

    interface DateSelectListener {
        fun onDateSelected(date: Date)
    }

    /**
     * monthOfYear arrives zero-based from the picker and is passed straight to Calendar.set, which
     * uses the same numbering.
     */
    private fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // set changes only the date fields and keeps the current time of day, so truncateToDay is
        // applied before the Calendar becomes a Date.
        val date =
            Calendar.getInstance(utc).apply { set(year, monthOfYear, dayOfMonth) }.truncateToDay().toDate()
        // The activity itself, or else the first of its fragments, that listens for the picked date
        val listener: DateSelectListener? =
            activity?.let { (it as? DateSelectListener) ?: it.supportFragmentManager.allFragments().firstOrNull { fr -> fr is DateSelectListener } as? DateSelectListener }
        // If there is no activity or no listener, the picked date is dropped and nothing is
        // reported.
        listener?.onDateSelected(date)
    }
}
