// Stand-in for the spinner date picker library (com.tsongkha.spinnerdatepicker; not served by
// Maven Central, so it can't be had here). An AlertDialog around DatePicker: OK hands the picked
// date to the callback, Cancel cancels the dialog.
package com.tsongkha.spinnerdatepicker

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import java.text.DateFormat
import java.util.Calendar

class DatePickerDialog internal constructor(
    context: Context,
    spinnerTheme: Int,
    private val callback: OnDateSetListener?,
    showDaySpinner: Boolean,
    private val showTitle: Boolean,
    customTitle: String?,
    defaultDate: Calendar,
    minDate: Calendar,
    maxDate: Calendar,
) : AlertDialog(context) {

    fun interface OnDateSetListener {
        fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    private val picker = DatePicker(context, spinnerTheme, showDaySpinner, minDate, maxDate)

    init {
        setView(picker)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok)) { _, _ ->
            callback?.onDateSet(picker, picker.year, picker.month, picker.dayOfMonth)
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel)) { _, _ ->
            cancel()
        }
        if (!customTitle.isNullOrEmpty()) {
            setTitle(customTitle)
        } else if (showTitle) {
            picker.onDateChanged = { setTitle(titleOf(it)) }
        }
        picker.set(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH))
    }

    private fun titleOf(picker: DatePicker): String {
        val date = Calendar.getInstance().apply { clear(); set(picker.year, picker.month, picker.dayOfMonth) }
        return DateFormat.getDateInstance(DateFormat.LONG).format(date.time)
    }
}
