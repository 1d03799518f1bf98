/*
 * Holds the three arguments of a timesheet day-break screen and converts them to and from keyed
 * form. toBundle writes each value under its own name, using putParcelable or putSerializable
 * depending on which interface the model class implements at run time. fromSavedStateHandle reads
 * the same three keys back and rebuilds the object. Both sides throw UnsupportedOperationException
 * if a model class implements neither interface. Reading also throws IllegalArgumentException when
 * a key is absent or when a non-null argument holds null.
 */
package timesheet

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.TimeRange
import com.soldania.core.data.model.finance.timesheet.TimesheetDayBreak
import java.io.Serializable

/**
 * Only dayHours may be null. The other two arguments must be present and hold values.
 */
public data class TimesheetDayBreakFragmentArgs(
    public val dayHours: TimeRange?,
    public val dayBreak: TimesheetDayBreak,
    public val isEditing: Boolean,
) {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the class, not on the value, so a null dayHours is still stored as a
        // null entry under its key.
        if (Parcelable::class.java.isAssignableFrom(TimeRange::class.java)) {
            result.putParcelable("dayHours", this.dayHours as Parcelable?)
        }
        else if (Serializable::class.java.isAssignableFrom(TimeRange::class.java)) {
            result.putSerializable("dayHours", this.dayHours as Serializable?)
        }
        else {
            throw UnsupportedOperationException(TimeRange::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TimesheetDayBreak::class.java)) {
            result.putParcelable("dayBreak", this.dayBreak as Parcelable)
        }
        else if (Serializable::class.java.isAssignableFrom(TimesheetDayBreak::class.java)) {
            result.putSerializable("dayBreak", this.dayBreak as Serializable)
        }
        else {
            throw UnsupportedOperationException(TimesheetDayBreak::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isEditing", this.isEditing)
        return result
    }

    public companion object {
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TimesheetDayBreakFragmentArgs {
            val __dayHours : TimeRange?
            if (savedStateHandle.contains("dayHours")) {
                if (Parcelable::class.java.isAssignableFrom(TimeRange::class.java) ||
                        Serializable::class.java.isAssignableFrom(TimeRange::class.java)) {
                    // A value of another type under this key fails the cast with
                    // ClassCastException, not the IllegalArgumentException used for missing keys.
                    __dayHours = savedStateHandle.get<Any?>("dayHours") as TimeRange?
                }
                else {
                    throw UnsupportedOperationException(TimeRange::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"dayHours\" is missing and does not have an android:defaultValue")
            }

            val __dayBreak : TimesheetDayBreak?
            if (savedStateHandle.contains("dayBreak")) {
                if (Parcelable::class.java.isAssignableFrom(TimesheetDayBreak::class.java) ||
                        Serializable::class.java.isAssignableFrom(TimesheetDayBreak::class.java)) {
                    __dayBreak =
                            savedStateHandle.get<Any?>("dayBreak") as TimesheetDayBreak?
                }
                else {
                    throw UnsupportedOperationException(TimesheetDayBreak::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike dayHours, a dayBreak key that is present but holds null is rejected.
                if (__dayBreak == null) {
                    throw IllegalArgumentException("Argument \"dayBreak\" is marked as non-null but was passed a null value")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"dayBreak\" is missing and does not have an android:defaultValue")
            }

            val __isEditing : Boolean?
            if (savedStateHandle.contains("isEditing")) {
                // Stored values come back as Any?, so the boolean is first cast as nullable and a
                // null is rejected below. For example, a handle holding dayHours=null, dayBreak=b
                // and isEditing=true yields args (null, b, true).
                __isEditing = savedStateHandle.get<Any?>("isEditing") as Boolean?
                if (__isEditing == null) {
                    throw IllegalArgumentException("Argument \"isEditing\" of type boolean does not support null values")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"isEditing\" is missing and does not have an android:defaultValue")
            }

            return TimesheetDayBreakFragmentArgs(__dayHours, __dayBreak, __isEditing)
        }

    }
}
