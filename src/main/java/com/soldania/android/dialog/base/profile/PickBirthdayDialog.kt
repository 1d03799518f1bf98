/*
 * Shows a spinner date picker for a birthday and reports the chosen date to a listener on the host
 * screen. createDialog sets the earliest, latest and starting dates and builds the picker with
 * this dialog as its cancel and dismiss listener. showDialog shows it and only then calls
 * describeButtons. Hosts get the result by implementing OnDateSetListener on the activity or on
 * one of its fragments.
 */
package com.soldania.android.dialog.base.profile

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.core.data.model.SoldaniaConfig
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import fragments.allFragments
import javax.inject.Provider
import strings.StringRes
import app.layouts.StyleIds
import app.time.getDayOfMonth
import app.time.getMonth
import app.time.getUtc
import app.time.getYear
import java.util.Calendar

class PickBirthdayDialog(private val defaultDate: Calendar?, private val config: Provider<SoldaniaConfig>) : BaseAppDialog<DatePickerDialog>() {


override protected fun createDialog(activity: AppCompatActivity): DatePickerDialog {
    // With no default date, the picker starts at 1 January 1990 in UTC; Calendar months count from
    // 0, so 0 is January.
    val calendar = defaultDate ?: Calendar.getInstance(getUtc()).apply {
        set(1990, 0, 1)
    }
    val minDate = Calendar.getInstance().apply {
        set(1920, 0, 1)
    }
    val maxDate = Calendar.getInstance().apply {
        // Field 1 is Calendar.YEAR, so with minimumWorkerAge 18 the latest date is today minus 18
        // years, and later birthdays cannot be picked.
        add(1, -config.get().minimumWorkerAge)
    }
    return SpinnerDatePickerDialogBuilder().context(activity).spinnerTheme(StyleIds.birthdayPickerSpinner).callback { _, year, monthOfYear, dayOfMonth ->
        // Looks up the callback on the host activity first, then among its fragments.
        val host = this@PickBirthdayDialog.activity
        // With no attached activity or no listener found, the picked date is dropped without
        // notice.
        val listener = if (host == null) {
            null
        } else {
            host as? OnDateSetListener
                ?: host.supportFragmentManager.allFragments().firstOrNull { it is OnDateSetListener } as? OnDateSetListener
        }
        listener?.onDateSet(year, monthOfYear, dayOfMonth)
    }.showDaySpinner(true)
        .minDate(minDate.getYear(), minDate.getMonth(), minDate.getDayOfMonth())
        .maxDate(maxDate.getYear(), maxDate.getMonth(), maxDate.getDayOfMonth())
        .defaultDate(calendar.getYear(), calendar.getMonth(), calendar.getDayOfMonth())
        .build().apply {
            setOnCancelListener(this@PickBirthdayDialog)
            setOnDismissListener(this@PickBirthdayDialog)
            setDescriptionRes(this, StringRes.birthdayPickerDescription)
        }
}

override protected fun showDialog(activity: AppCompatActivity, dialog: DatePickerDialog) {
    dialog.show()
    describeButtons(dialog)
}

interface OnDateSetListener {
    fun onDateSet(year: Int, month: Int, dayOfMonth: Int)
}

fun interface Factory {
    fun create(defaultDate: Calendar?): PickBirthdayDialog
}
}
