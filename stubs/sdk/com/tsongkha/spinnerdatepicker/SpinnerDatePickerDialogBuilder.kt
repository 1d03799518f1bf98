// Stand-in for the spinner date picker library (com.tsongkha.spinnerdatepicker; not served by
// Maven Central, so it can't be had here). Collects the settings of a DatePickerDialog.
package com.tsongkha.spinnerdatepicker

import android.content.Context
import java.util.Calendar

class SpinnerDatePickerDialogBuilder {
    private var context: Context? = null
    private var spinnerTheme = 0
    private var callback: DatePickerDialog.OnDateSetListener? = null
    private var showDaySpinner = true
    private var showTitle = true
    private var customTitle: String? = null
    private var minDate = date(1900, Calendar.JANUARY, 1)
    private var maxDate = date(2100, Calendar.DECEMBER, 31)
    private var defaultDate: Calendar? = null

    fun context(context: Context) = apply { this.context = context }

    fun spinnerTheme(spinnerTheme: Int) = apply { this.spinnerTheme = spinnerTheme }

    fun callback(callback: DatePickerDialog.OnDateSetListener) = apply { this.callback = callback }

    fun showDaySpinner(showDaySpinner: Boolean) = apply { this.showDaySpinner = showDaySpinner }

    fun showTitle(showTitle: Boolean) = apply { this.showTitle = showTitle }

    fun customTitle(customTitle: String) = apply { this.customTitle = customTitle }

    fun minDate(year: Int, monthOfYear: Int, dayOfMonth: Int) = apply { minDate = date(year, monthOfYear, dayOfMonth) }

    fun maxDate(year: Int, monthOfYear: Int, dayOfMonth: Int) = apply { maxDate = date(year, monthOfYear, dayOfMonth) }

    fun defaultDate(year: Int, monthOfYear: Int, dayOfMonth: Int) = apply { defaultDate = date(year, monthOfYear, dayOfMonth) }

    /** Without a default date the dialog opens on today, moved into the allowed range. */
    fun build(): DatePickerDialog = DatePickerDialog(
        checkNotNull(context) { "context(...) must be set" },
        spinnerTheme,
        callback,
        showDaySpinner,
        showTitle,
        customTitle,
        defaultDate ?: Calendar.getInstance(),
        minDate,
        maxDate,
    )

    private fun date(year: Int, monthOfYear: Int, dayOfMonth: Int): Calendar =
        Calendar.getInstance().apply {
            clear()
            set(year, monthOfYear, dayOfMonth)
        }
}
