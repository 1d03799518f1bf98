/*
 * Builds a spinner-style date picker that starts on the given default date and only allows dates
 * from ninety years ago up to today. When a date is set, the picked year, month and day go to a
 * DateSetListener: the host activity if it implements one, otherwise the first listening fragment.
 * createDialog builds and wires the picker, and this object also registers as its cancel and
 * dismiss listener. showDialog shows it first and then adjusts the month and year spinners,
 * because their views are looked up inside the shown dialog.
 */
package com.soldania.feature.workercv.certificate.dateinput.android.dialog

import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.BaseAppDialog
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import com.tsongkha.spinnerdatepicker.R
import app.time.getDayOfMonth
import app.time.getMonth
import app.time.getYear
import fragments.FragmentUtils
import app.layouts.StyleIds
import res.StringRes
import java.util.Calendar

class PickCertificateDateDialog(private val defaultDate: Calendar) : BaseAppDialog<DatePickerDialog>() {
    override fun createDialog(activity: AppCompatActivity): DatePickerDialog {
        // Lower bound is today shifted back by ninety years, keeping the same month and day.
        val minDate = Calendar.getInstance().apply { add(Calendar.YEAR, -90) }
        // Upper bound is the current moment, so future dates cannot be chosen.
        val maxDate = Calendar.getInstance()

        val dialog = SpinnerDatePickerDialogBuilder()
                .context(activity)
                .spinnerTheme(StyleIds.spinnerDatePicker)
                .callback { view, year, monthOfYear, dayOfMonth ->
                    val hostActivity = BaseAppDialog.activityOf(this)

                    // The host activity is notified if it listens, otherwise the first listening fragment
                    val dateSetListener = if (hostActivity == null || hostActivity is DateSetListener) {
                        // With no attached activity the cast yields null, so the picked date is
                        // dropped.
                        hostActivity as DateSetListener?
                    } else {
                        FragmentUtils.allFragments(hostActivity.supportFragmentManager)
                                .firstOrNull { it is DateSetListener } as DateSetListener?
                    }

                    // Values are forwarded exactly as the picker callback supplies them, with no
                    // conversion.
                    dateSetListener?.onDateSet(year, monthOfYear, dayOfMonth)
                }
                .showDaySpinner(true)
                .minDate(minDate.getYear(), minDate.getMonth(), minDate.getDayOfMonth())
                .maxDate(maxDate.getYear(), maxDate.getMonth(), maxDate.getDayOfMonth())
                .defaultDate(defaultDate.getYear(), defaultDate.getMonth(), defaultDate.getDayOfMonth())
                .showTitle(false)
                .customTitle(activity.getString(StringRes.pickDateTitle))
                .build()

        // Cancel and dismiss events from the picker are routed back to this dialog object.
        dialog.setOnCancelListener(this)
        dialog.setOnDismissListener(this)

        return dialog
    }

    override fun showDialog(activity: AppCompatActivity, dialog: DatePickerDialog) {
        // The picker must be shown before its spinners are looked up; otherwise the lookups can
        // return null and the apply blocks are skipped.
        dialog.show()

        // Blocking descendant focus keeps the spinner's inner text field from taking focus, so the
        // value changes only by scrolling.
        dialog.findViewById<NumberPicker>(R.id.month)?.apply {
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        }

        dialog.findViewById<NumberPicker>(R.id.year)?.apply {
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        }

        describeButtons(dialog)
    }

    /**
     * Callback that the hosting activity or fragment implements to receive the chosen date.
     */
    fun interface DateSetListener {
        fun onDateSet(year: Int, month: Int, day: Int)
    }
}
