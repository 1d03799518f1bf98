/*
 * Builds a spinner-style date picker for an absence's start or end date. The picker is limited to
 * one year on either side of the current date and opens on the given date. The picked date is not
 * returned to the caller: dispatchDateSet hands it to the first OnDateSetListener found on the
 * host activity or its fragments, so a screen must implement that interface to receive it.
 */
package com.soldania.feature.mission.contact.absence.declare.dialog

import absencestrings.R
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.BaseAppDialog
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import dates.dayOfMonth
import dates.month
import app.time.toCalendar
import dates.year
import fragments.allFragments
import java.util.Calendar
import java.util.Date

class PickAbsenceDateDialog(
    private val date: Date,
    private val isPickingStartDate: Boolean
) : BaseAppDialog<DatePickerDialog>() {

    /**
     * Declares how the dialog is created from a date and a flag that says whether the start date
     * or the end date is being edited.
     */
    interface Factory {
        fun create(date: Date, pickingStartDate: Boolean): PickAbsenceDateDialog
    }

    /**
     * Implemented by the host activity or one of its fragments to receive the picked year, month
     * and day.
     */
    interface OnDateSetListener {
        fun onDateSet(year: Int, month: Int, dayOfMonth: Int)
    }

    override fun createDialog(activity: AppCompatActivity): DatePickerDialog {
        // Both bounds are taken from the current time each time the dialog is created, so the
        // allowed range moves forward as time passes.
        val minDate = Calendar.getInstance().apply {
                add(Calendar.YEAR, -1)
            }
            val maxDate = Calendar.getInstance()
                .apply {
                    add(Calendar.YEAR, 1)
                }
            val selectedDate = date.toCalendar()
            // The flag only changes the title text; the range and the default date are the same in
            // both cases.
            val titleResId = when {
                isPickingStartDate -> R.string.mission_contact_absence_action_edit_start_date
                else -> R.string.mission_contact_absence_action_edit_end_date
            }
            val listener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                dispatchDateSet(year, monthOfYear, dayOfMonth)
            }
            val dialog = SpinnerDatePickerDialogBuilder()
                .context(activity)
                .spinnerTheme(com.soldania.R.style.DatePickerSpinner)
                .callback(listener)
                .showDaySpinner(true)
                .minDate(
                    minDate.year,
                    minDate.month,
                    minDate.dayOfMonth
                )
                .maxDate(
                    maxDate.year,
                    maxDate.month,
                    maxDate.dayOfMonth
                )
                .defaultDate(
                    selectedDate.year,
                    selectedDate.month,
                    selectedDate.dayOfMonth
                )
                .showTitle(true)
                .customTitle(activity.getString(titleResId))
                .build()
        // The dialog reports cancel and dismiss back to this object, so this class must implement
        // both listener interfaces.
        dialog.setOnCancelListener(this@PickAbsenceDateDialog)
        dialog.setOnDismissListener(this@PickAbsenceDateDialog)
        return dialog
    }

    override fun showDialog(activity: AppCompatActivity, dialog: DatePickerDialog) {
        dialog.show()
        describeButtons(dialog)
    }

    companion object {

        private fun PickAbsenceDateDialog.dispatchDateSet(
            year: Int,
            monthOfYear: Int,
            dayOfMonth: Int
        ) {
            val activity = activity
            // The activity itself is preferred, otherwise the first fragment implementing the listener
            val listener = activity as? OnDateSetListener
                ?: activity?.supportFragmentManager
                    ?.allFragments()
                    ?.firstOrNull { it is OnDateSetListener } as? OnDateSetListener

            // If neither the activity nor any fragment implements the listener, the picked date is
            // dropped without notice.
            listener?.onDateSet(year, monthOfYear, dayOfMonth)
        }
    }
}
