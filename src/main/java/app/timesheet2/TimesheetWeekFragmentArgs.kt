/*
 * Holds the arguments for a timesheet week screen and converts them to and from saved state.
 * toBundle writes the values under the keys "timesheetId" and "timesheet", and
 * fromSavedStateHandle reads those same keys back, so the key strings must match in both.
 */
package app.timesheet2

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import java.io.Serializable

data class TimesheetWeekFragmentArgs(
    val timesheetId: String,
    val timesheet: FinanceTimesheet?
) {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("timesheetId", this.timesheetId)

        // The timesheet goes in as Parcelable if its class implements that, otherwise as
        // Serializable; if it is neither, it is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(FinanceTimesheet::class.java)) {
            result.putParcelable("timesheet", this.timesheet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FinanceTimesheet::class.java)) {
            result.putSerializable("timesheet", this.timesheet as Serializable?)
        }

        return result
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TimesheetWeekFragmentArgs {

            val timesheetId: String
            if (savedStateHandle.contains("timesheetId")) {
                // A key that is present but holds null fails here, just as a missing key fails
                // below.
                timesheetId = savedStateHandle.get<Any?>("timesheetId")
                        as String? ?: throw IllegalArgumentException("Argument \"timesheetId\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"timesheetId\" is missing and does not have an android:defaultValue")
            }
            var timesheet: FinanceTimesheet?
            if (savedStateHandle.contains("timesheet")) {
                // The value is only read when the class is Parcelable or Serializable; otherwise a
                // present key throws.
                if (Parcelable::class.java.isAssignableFrom(FinanceTimesheet::class.java) ||
                    Serializable::class.java.isAssignableFrom(FinanceTimesheet::class.java)
                )
                    timesheet = savedStateHandle.get<Any?>("timesheet")
                            as FinanceTimesheet?
                else
                    throw UnsupportedOperationException((FinanceTimesheet::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."))
            } else {
                // A missing timesheet key is not an error and leaves the timesheet null.
                timesheet = null
            }

            return TimesheetWeekFragmentArgs(timesheetId, timesheet)
        }
    }
}
