// Stand-in for the spinner date picker library (com.tsongkha.spinnerdatepicker; not served by
// Maven Central, so it can't be had here). Day, month and year spinners (Android's NumberPicker)
// that keep the date between a minimum and a maximum. Months count from 0, as in Calendar.
// The spinners' ids are declared in the app's res/values/sdk_ids.xml, where the library's own
// resources would be merged.
package com.tsongkha.spinnerdatepicker

import android.annotation.SuppressLint
import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.soldania.R
import java.text.DateFormatSymbols
import java.util.Calendar

@SuppressLint("ViewConstructor")
class DatePicker internal constructor(
    context: Context,
    spinnerTheme: Int,
    showDaySpinner: Boolean,
    private val minDate: Calendar,
    private val maxDate: Calendar,
) : LinearLayout(context) {

    private val date = Calendar.getInstance().apply { clear() }
    private val monthNames = DateFormatSymbols.getInstance().shortMonths
    private val spinnerContext = if (spinnerTheme != 0) ContextThemeWrapper(context, spinnerTheme) else context
    private val daySpinner = spinner(R.id.day)
    private val monthSpinner = spinner(R.id.month)
    private val yearSpinner = spinner(R.id.year)

    internal var onDateChanged: ((DatePicker) -> Unit)? = null

    val year: Int get() = date.get(Calendar.YEAR)
    val month: Int get() = date.get(Calendar.MONTH)
    val dayOfMonth: Int get() = date.get(Calendar.DAY_OF_MONTH)

    init {
        orientation = HORIZONTAL
        if (!showDaySpinner) daySpinner.visibility = GONE
        daySpinner.setOnValueChangedListener { _, _, day -> set(year, month, day) }
        monthSpinner.setOnValueChangedListener { _, _, month -> set(year, month, dayOfMonth) }
        yearSpinner.setOnValueChangedListener { _, _, year -> set(year, month, dayOfMonth) }
    }

    private fun spinner(viewId: Int) = NumberPicker(spinnerContext).also {
        it.id = viewId
        addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /** Sets the date, moved into [minDate]..[maxDate] and with the day cut to the month's length. */
    fun set(year: Int, month: Int, dayOfMonth: Int) {
        date.clear()
        date.set(year, month, 1)
        date.set(Calendar.DAY_OF_MONTH, minOf(dayOfMonth, date.getActualMaximum(Calendar.DAY_OF_MONTH)))
        if (date.before(minDate)) date.timeInMillis = minDate.timeInMillis
        if (date.after(maxDate)) date.timeInMillis = maxDate.timeInMillis
        updateSpinners()
        onDateChanged?.invoke(this)
    }

    private fun updateSpinners() {
        val atMinYear = year == minDate.get(Calendar.YEAR)
        val atMaxYear = year == maxDate.get(Calendar.YEAR)
        val firstMonth = if (atMinYear) minDate.get(Calendar.MONTH) else 0
        val lastMonth = if (atMaxYear) maxDate.get(Calendar.MONTH) else 11
        val firstDay = if (atMinYear && month == minDate.get(Calendar.MONTH)) minDate.get(Calendar.DAY_OF_MONTH) else 1
        val lastDay = if (atMaxYear && month == maxDate.get(Calendar.MONTH)) {
            maxDate.get(Calendar.DAY_OF_MONTH)
        } else {
            date.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        yearSpinner.setRange(minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR), year)
        // The shown names must be cleared before the range changes, then match its new length.
        monthSpinner.displayedValues = null
        monthSpinner.setRange(firstMonth, lastMonth, month)
        monthSpinner.displayedValues = monthNames.copyOfRange(firstMonth, lastMonth + 1)
        daySpinner.setRange(firstDay, lastDay, dayOfMonth)
    }

    private fun NumberPicker.setRange(min: Int, max: Int, current: Int) {
        minValue = min
        maxValue = max
        value = current
        wrapSelectorWheel = false
    }
}
