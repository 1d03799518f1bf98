/*
 * Shows the platform time picker in 24-hour mode, starting at the hour and minute of the given
 * calendar, and hands the chosen time to a listener in the host activity or its fragments. Whether
 * a payload was given decides the listener type: with one, a TimeSetWithPayloadListener gets the
 * time and the payload back, and without one, a TimeSetListener gets the time alone.
 */
package com.soldania.android.dialog.base

import android.os.Parcelable
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import app.time.getHourOfDay
import app.time.getMinute
import com.soldania.android.dialog.BaseAppDialog
import java.util.Calendar
import fragments.FragmentUtils
import i18n.StringRes

class TimePickerDialog(
    private val initialDate: Calendar,
    private val payload: Parcelable? = null,
) : BaseAppDialog<android.app.TimePickerDialog>() {

    interface TimeSetListener {

        fun onTimeSet(hourOfDay: Int, minute: Int)

    }

    interface TimeSetWithPayloadListener {

        fun onTimeSetWithPayload(hourOfDay: Int, minute: Int, payload: Parcelable)
    }

    private fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // The host activity is asked first, then the fragments it holds
        val activity = BaseAppDialog.activityOf(this)
        // A host that implements only the other interface is not called. Because payload is a
        // private val, the null check lets it pass as Parcelable below.
        if (payload != null) {
            val listener = (activity as? TimeSetWithPayloadListener) ?:
            activity?.let { host ->
                FragmentUtils.allFragments(host.supportFragmentManager)
                    .firstOrNull { it is TimeSetWithPayloadListener } as TimeSetWithPayloadListener?
            }
            listener?.onTimeSetWithPayload(hourOfDay, minute, payload)
        } else {
            val listener = (activity as? TimeSetListener) ?:
            activity?.let { host ->
                FragmentUtils.allFragments(host.supportFragmentManager)
                    .firstOrNull { it is TimeSetListener } as TimeSetListener?
            }
            listener?.onTimeSet(hourOfDay, minute)
        }
    }

    /**
     * A theme of 0 uses the activity's default dialog theme, and the final true selects the
     * 24-hour view.
     */
    override fun createDialog(activity: AppCompatActivity): android.app.TimePickerDialog =
        android.app.TimePickerDialog(activity,
                                     0,
                                     ::onTimeSet,
                                     initialDate.getHourOfDay(),
                                     initialDate.getMinute(),
                                     true)

    /**
     * Showing the dialog first makes the platform build its views, buttons included, before they
     * are described.
     */
    override fun onDialogCreated(activity: AppCompatActivity, dialog: android.app.TimePickerDialog): Unit = dialog.run {
        show()
        describeButtons(dialog)
        setDescriptionRes(dialog, StringRes.timePickerDescription)
    }

}
