/*
 * Builds a spinner-style date picker whose bounds come from the payload's min and max values and
 * whose first date comes from the injected default. When a date is picked, the value is rebuilt as
 * a UTC calendar day and handed to a listener. That listener is the host activity, or else the
 * first of its fragments that implements the listener interface. Instances come from the assisted
 * factory, which supplies both the default date and the payload. Cancel and dismiss events from
 * the built dialog are routed back to this object.
 */
package com.soldania.feature.profile.form.android.dialog

import androidx.appcompat.app.AppCompatActivity
import app.layouts.StyleIds
import app.time.getDayOfMonth
import app.time.getMonth
import app.time.getUtc
import app.time.getYear
import app.time.toCalendar
import app.time.toDate
import app.time.truncateToDay
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion.Answer.InputDate
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import fragments.allFragments
import java.util.Calendar
import java.util.Date

class FormDateDialog @AssistedInject constructor(
    @Assisted("date")
    private val defaultDate: Calendar?,

    @Assisted("payload")
    private val payload: InputDate,
) : BaseAppDialog<DatePickerDialog>() {

    /**
     * The activity or fragment hosting the dialog implements this to receive the payload with the
     * chosen date.
     */
    interface DateSelectionListener {
        fun onDatePicked(
            payload: InputDate,
            date: Date
        )
    }

    @AssistedFactory
    interface DateDialogFactory {
        fun create(
            @Assisted("date")
            date: Calendar?,

            @Assisted("payload")
            payload: InputDate
        ): FormDateDialog
    }

    override fun createDialog(activity: AppCompatActivity): DatePickerDialog {
        return SpinnerDatePickerDialogBuilder()
            .context(activity)
            .spinnerTheme(
                StyleIds.datePickerSpinner
            ).callback { _, year, month, day ->
                val utcDate = Calendar.getInstance(getUtc())
                // Calendar months are zero-based here, so picking 5 March arrives as month 2.
                // set() keeps the current time-of-day fields, which is why the value is truncated
                // before conversion.
                utcDate.set(year, month, day)
                val correctedUtcTimezone: Date = utcDate.truncateToDay().toDate()

                // The host activity itself, or else the first of its fragments that listens for the date
                val activity = BaseAppDialog.activityOf(this@FormDateDialog)
                val listener: DateSelectionListener? = when (activity) {
                    // A dialog no longer attached to an activity drops the pick silently.
                    null -> null
                    is DateSelectionListener -> activity
                    else -> activity.supportFragmentManager.allFragments()
                        .firstOrNull { it is DateSelectionListener } as DateSelectionListener?
                }
                // If no activity or fragment implements the listener, the pick is lost with no
                // error.
                listener?.onDatePicked(payload, correctedUtcTimezone)
            }.showDaySpinner(true).apply {
                // A minimum that fails to convert to a Calendar leaves the picker unbounded below.
                payload.minValue?.let { date ->
                    val ms = date.toCalendar()

                    if (ms != null) {
                        minDate(
                            ms.getYear(),
                            ms.getMonth(),
                            ms.getDayOfMonth(),
                        )
                    }
                }

                // As with the minimum, a maximum that fails to convert leaves no upper bound.
                payload.maxValue?.let { date ->
                    val ms = date.toCalendar()

                    if (ms != null) {
                        maxDate(
                            ms.getYear(),
                            ms.getMonth(),
                            ms.getDayOfMonth(),
                        )
                    }
                }

                // Without a supplied default, the picker opens on the current date in UTC.
                val initial = defaultDate ?: Calendar.getInstance(getUtc())

                defaultDate(
                    initial.getYear(),
                    initial.getMonth(),
                    initial.getDayOfMonth()
                )
            }.build().also {
                // Both listeners point at this dialog object, so it learns of a cancel as well as
                // every dismissal.
                it.setOnCancelListener(this)
                it.setOnDismissListener(this)
            }
    }

    override fun showDialog(activity: AppCompatActivity, dialog: DatePickerDialog) {
        dialog.show()
        // Runs after show(), so it acts on the dialog as displayed.
        describeButtons(dialog)
    }
}
