/*
 * Builds a month-and-year spinner picker. It opens at the given date, or at the current date when
 * none is given, and allows dates from 90 years ago up to today. Once the picker is shown, the
 * base class's describeButtons runs and the month and year spinners block focus on their children.
 * A picked date is reported as year and month to a DateSelectionListener, looked up first on the
 * host activity and then among its fragments. Instances come from the assisted factory, which
 * takes the starting date.
 */
package com.soldania.feature.workercv.degree.add.android.dialog

import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.BaseAppDialog
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.soldania.R
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import fragments.FragmentUtils
import resources.StringRes
import app.layouts.StyleIds
import app.time.getDayOfMonth
import app.time.getMonth
import app.time.getYear
import java.util.Calendar

internal class PickDegreeDateDialog @AssistedInject constructor(
    @param:Assisted
    private val selectedDate: Calendar?
) : BaseAppDialog<DatePickerDialog>() {

    override fun createDialog(activity: AppCompatActivity): DatePickerDialog {
        // Each bound is read field by field with the app.time getters, so only year, month and day
        // reach the builder and the time of day plays no part.
        val minDate = Calendar.getInstance()
        minDate.add(Calendar.YEAR, -90)
        val today = Calendar.getInstance()
        val selected = selectedDate ?: Calendar.getInstance()
        return SpinnerDatePickerDialogBuilder()
            .context(activity)
            .spinnerTheme(StyleIds.datePickerStyle)
            .callback(::onDateChanged)
            .showDaySpinner(false)
            .minDate(
                minDate.getYear(),
                minDate.getMonth(),
                minDate.getDayOfMonth(),
            )
            .maxDate(
                today.getYear(),
                today.getMonth(),
                today.getDayOfMonth(),
            )
            .defaultDate(
                selected.getYear(),
                selected.getMonth(),
                selected.getDayOfMonth(),
            )
            .showTitle(false)
            .customTitle(activity.getString(StringRes.degreeDateTitle))
            .build()
            .also { dialog ->
                dialog.setOnCancelListener(this)
                // The dialog itself is registered for both events, so cancel and dismiss reach
                // this class's own handlers.
                dialog.setOnDismissListener(this)
            }
    }

    override fun showDialog(
        activity: AppCompatActivity,
        dialog: DatePickerDialog,
    ) {
        // show() comes first because Dialog.findViewById finds the picker's views only after the
        // content is installed. Before that, the lookups below would return null and be skipped.
        dialog.show()
        describeButtons(dialog)
        // Blocking descendant focus keeps each NumberPicker's inner text field from taking focus.
        // Values then change by scrolling rather than by typing. A missing id leaves that spinner
        // as it is.
        dialog.findViewById<NumberPicker>(R.id.month)?.descendantFocusability =
            ViewGroup.FOCUS_BLOCK_DESCENDANTS
        dialog.findViewById<NumberPicker>(R.id.year)?.descendantFocusability =
            ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    private fun onDateChanged(
        picker: DatePicker,
        year: Int,
        month: Int,
        day: Int,
    ) {
        // The listener is either the activity itself or one of its fragments
        val activity = BaseAppDialog.activityOf(this)
        val listener = when {
            activity == null -> null
            activity is DateSelectionListener -> activity
            else -> FragmentUtils.allFragments(activity.supportFragmentManager)
                .firstOrNull { fragment -> fragment is DateSelectionListener }
        } as DateSelectionListener?
        listener?.onDateSelected(year, month)
    }

    fun interface DateSelectionListener {
        fun onDateSelected(year: Int, month: Int)
    }

    @AssistedFactory
    interface PickDegreeDateDialogFactory {
        fun create(selectedDate: Calendar?): PickDegreeDateDialog
    }
}
