/*
 * Shows a spinner date picker limited to minDate and maxDate, opened at defaultDate, and reports
 * the chosen date to the host screen. When the user confirms, the callback looks up an
 * OnDateSetListener on the current host and passes it this dialog's DateType with the picked year,
 * month and day. The built dialog registers this object for cancel and dismiss events. showDialog
 * then shows it and calls describeButtons on it.
 */
package com.soldania.feature.document.collection.android.dialog

import androidx.appcompat.app.AppCompatActivity
import fragments.allFragments
import app.layouts.StyleIds
import app.strings.StringRes
import app.time.getDayOfMonth
import app.time.getMonth
import app.time.getYear
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.feature.document.collection.android.dialog.PickDocumentDateDialog.OnDateSetListener
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.util.Calendar

class PickDocumentDateDialog(
    private val type: DateType,
    private val minDate: Calendar,
    private val maxDate: Calendar,
    private val defaultDate: Calendar
) : BaseAppDialog<DatePickerDialog>() {

    override fun createDialog(activity: AppCompatActivity): DatePickerDialog =
        SpinnerDatePickerDialogBuilder()
            .context(activity).spinnerTheme(StyleIds.datePickerStyle)
            .callback { _, year, month, day ->
                // The listener is the activity itself or the first of its fragments implementing it
                val hostActivity = BaseAppDialog.activityOf(this@PickDocumentDateDialog)
                // The lookup runs inside the callback, not when the dialog is built, so it uses
                // whatever host is attached when the user confirms. If there is no activity, or
                // nothing implements the interface, the selection is dropped without error.
                val listener: OnDateSetListener? = when {
                    hostActivity == null -> null
                    hostActivity is OnDateSetListener -> hostActivity
                    else -> hostActivity.supportFragmentManager.allFragments()
                        .firstOrNull { it is OnDateSetListener } as OnDateSetListener?
                }
                listener?.onDateSelected(type, year, month, day)
            }
            .showDaySpinner(true)
            .minDate(minDate.getYear(), minDate.getMonth(), minDate.getDayOfMonth())
            .maxDate(maxDate.getYear(), maxDate.getMonth(), maxDate.getDayOfMonth())
            .defaultDate(defaultDate.getYear(), defaultDate.getMonth(), defaultDate.getDayOfMonth())
            .build()
            .apply {

                // DateType is a Java interface: any type but the issue date gets the expiry title.
                setTitle(
                    when (type) {
                        is DateType.IssueDate -> StringRes.issueDateTitle
                        else -> StringRes.expirationDateTitle
                    }
                )

                // This object is the listener for both events, so the base dialog class handles
                // cancel and dismiss through the same instance.
                setOnCancelListener(this@PickDocumentDateDialog)
                setOnDismissListener(this@PickDocumentDateDialog)
            }

    override fun showDialog(activity: AppCompatActivity, dialog: DatePickerDialog) {
        dialog.show()
        // describeButtons is called only after show(), on the dialog that is now visible.
        describeButtons(dialog)
    }

    /**
     * Implemented by the host activity or one of its fragments. The callback passes year, month
     * and day on unchanged.
     */
    interface OnDateSetListener {
        fun onDateSelected(type: DateType, year: Int, month: Int, dayOfMonth: Int)
    }
}
