/*
 * Spinner date picker limited to minDate through maxDate and opening on defaultDate, whose chosen
 * date is handed to whichever DateSetListener it finds at the moment of selection. The dialog
 * holds no listener reference; the callback looks one up from the activity the dialog was created
 * for, and cancel and dismiss are reported to this object.
 */
package com.soldania.feature.norvolor.date.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.BaseAppDialog
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import fragments.allFragments
import java.util.Calendar
import com.soldania.R as StringsR
import com.soldania.R as ThemeR
import app.time.getDayOfMonth
import app.time.getMonth
import app.time.getYear

class PickMedicalVisitExpiryDateDialog(
    private val minDate: Calendar,
    private val maxDate: Calendar,
    private val defaultDate: Calendar,
) : BaseAppDialog<DatePickerDialog>() {

    override fun createDialog(
        activity: AppCompatActivity,
    ): DatePickerDialog = SpinnerDatePickerDialogBuilder().context(activity)
        .spinnerTheme(ThemeR.style.DatePickerSpinner)
        .callback { _, year, monthOfYear, dayOfMonth ->
            // The host activity receives the date, or else the first of its fragments that listens for it
            val host = activity
            // The activity takes precedence: if it implements DateSetListener, no fragment is
            // asked; otherwise the first matching fragment in allFragments() order receives the
            // date, and if none matches the selection is dropped.
            val listener: DateSetListener? = if (host is DateSetListener) {
                host
            } else {
                host?.supportFragmentManager
                    ?.allFragments()
                    ?.firstOrNull { it is DateSetListener } as DateSetListener?
            }
            listener?.onDateSet(year, monthOfYear, dayOfMonth)
        }
        .showDaySpinner(true)
        .minDate(minDate.getYear(), minDate.getMonth(), minDate.getDayOfMonth())
        .maxDate(maxDate.getYear(), maxDate.getMonth(), maxDate.getDayOfMonth())
        .defaultDate(defaultDate.getYear(), defaultDate.getMonth(), defaultDate.getDayOfMonth())
        .build()
        .also { dialog ->
            dialog.setTitle(StringsR.string.medical_visit_date_picker_title)
            dialog.setOnCancelListener(this)
            dialog.setOnDismissListener(this)
        }

    override fun showDialog(
        activity: AppCompatActivity,
        dialog: DatePickerDialog,
    ) {
        dialog.show()
        // Called after show() so the dialog's buttons already exist when they are described.
        describeButtons(dialog)
    }

    interface DateSetListener {
        fun onDateSet(
            year: Int,
            month: Int,
            day: Int,
        )
    }

}
