/*
 * Shows a spinner date picker for one end of an absence and hands the chosen day back to whoever
 * is hosting the dialog. The picker is limited to the range from minDate (or one year ago) up to
 * one year from now, and it opens on the given date. When the user confirms, the callback turns
 * the spinner values into a UTC date cut to the start of the day. It then passes that date,
 * together with isPickingStartDate, to the host activity or to the first of its fragments that
 * implements DateSelectionListener.
 */
package com.soldania.feature.ralrefen.android.dialog

import androidx.appcompat.app.AppCompatActivity
import fragments.allFragments
import app.layouts.StyleIds
import app.resources.StringRes
import app.time.getDayOfMonth
import app.time.getMonth
import app.time.getUtc
import app.time.getYear
import app.time.toCalendar
import app.time.toDate
import app.time.truncateToDay
import com.soldania.android.dialog.BaseAppDialog
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Calendar
import java.util.Date

class AbsencePickDateDialog @AssistedInject constructor(
    @Assisted("date") private val date: Date,
    @Assisted("minDate") private val minDate: Date?,
    @Assisted private val isPickingStartDate: Boolean
) : BaseAppDialog<DatePickerDialog>() {

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("date") date: Date,
            @Assisted("minDate") minDate: Date? = null,
            isPickingStartDate: Boolean
        ): AbsencePickDateDialog
    }

    override fun createDialog(activity: AppCompatActivity): DatePickerDialog {
        // Without a minDate the earliest selectable day is one year before now, while the latest
        // is always one year after now, whatever minDate is.
        val minCalendar = minDate?.toCalendar() ?: Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        val nextYear = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }
        val defaultDate = date.toCalendar()

        // The chosen text is passed to the builder as its custom title: "next" while the start
        // date is being picked, "done" otherwise.
        val positiveButtonTitle = if (isPickingStartDate) StringRes.common_next else StringRes.common_done
        // In the callback, set(year, month, day) on a UTC calendar keeps the current time of day,
        // so truncateToDay is what makes every pick land on midnight UTC.
        val dialog = SpinnerDatePickerDialogBuilder()
            .context(activity)
            .spinnerTheme(StyleIds.birthdayPickerSpinner)
            .callback { _, year, month, day ->
                val selectedDate = Calendar.getInstance(getUtc()).apply { set(year, month, day) }
                    .truncateToDay()
                    .toDate()
                // The listener is either the host activity itself or one of its fragments
                val hostActivity = this@AbsencePickDateDialog.activity
                // A detached dialog has no activity, so the pick is silently dropped. The activity
                // wins over its fragments, and among fragments only the first match in
                // allFragments receives the date.
                val listener: DateSelectionListener? = when (hostActivity) {
                    null -> null
                    is DateSelectionListener -> hostActivity
                    else -> hostActivity.supportFragmentManager.allFragments()
                        .firstOrNull { it is DateSelectionListener } as DateSelectionListener?
                }
                // isPickingStartDate is echoed back so a single listener can tell start and end
                // picks apart.
                listener?.onDateSelected(selectedDate, isPickingStartDate)
            }
            .showDaySpinner(true)
            .minDate(minCalendar.getYear(), minCalendar.getMonth(), minCalendar.getDayOfMonth())
            .maxDate(nextYear.getYear(), nextYear.getMonth(), nextYear.getDayOfMonth())
            .defaultDate(defaultDate.getYear(), defaultDate.getMonth(), defaultDate.getDayOfMonth())
            .showTitle(false)
            .customTitle(activity.getString(positiveButtonTitle))
            .build()

        // This dialog object receives the cancel and dismiss callbacks of the built picker.
        dialog.setOnCancelListener(this)
        dialog.setOnDismissListener(this)

        return dialog
    }

    override fun showDialog(activity: AppCompatActivity, dialog: DatePickerDialog) {
        dialog.show()

        // Runs only after show(), once the dialog is on screen.
        describeButtons(dialog)
    }

    interface DateSelectionListener {
        fun onDateSelected(date: Date, isPickingStartDate: Boolean)
    }
}
