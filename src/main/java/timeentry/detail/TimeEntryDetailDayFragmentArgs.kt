/*
 * Carries the five navigation arguments of the day-detail screen and converts them to and from
 * Android storage types. toBundle writes each property under a key equal to its name, and
 * fromSavedStateHandle reads the same keys back, so a key renamed in one place must be renamed in
 * the other. The three model objects are required. Each is stored as Parcelable or as
 * Serializable, depending on which interface its declared class implements. timesheetType is
 * optional and cameFromModify defaults to false.
 */
package timeentry.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDay
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailEnums
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail
import java.io.Serializable

/**
 * Property order matters because fromSavedStateHandle builds the instance positionally.
 */
data class TimeEntryDetailDayFragmentArgs(
    val timeEntryDetailDay: TimeEntryDetailDay,
    val dayDetail: TimeEntryDetailDayDetail,
    val offStatusListEnum: TimeEntryDetailEnums,
    val timesheetType: String?,
    val cameFromModify: Boolean
) {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch depends on the declared class, not the runtime instance, so every call takes
        // the same path. If a type implements both interfaces, Parcelable is used.
        if (Parcelable::class.java.isAssignableFrom(TimeEntryDetailDay::class.java)) {
            result.putParcelable("timeEntryDetailDay", this.timeEntryDetailDay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TimeEntryDetailDay::class.java)) {
            result.putSerializable("timeEntryDetailDay", this.timeEntryDetailDay as Serializable)
        } else {
            // Thrown only when the class implements neither interface, and then it happens on
            // every call.
            throw UnsupportedOperationException(TimeEntryDetailDay::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TimeEntryDetailDayDetail::class.java)) {
            result.putParcelable("dayDetail", this.dayDetail as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TimeEntryDetailDayDetail::class.java)) {
            result.putSerializable("dayDetail", this.dayDetail as Serializable)
        } else {
            throw UnsupportedOperationException(TimeEntryDetailDayDetail::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TimeEntryDetailEnums::class.java)) {
            result.putParcelable("offStatusListEnum", this.offStatusListEnum as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TimeEntryDetailEnums::class.java)) {
            result.putSerializable("offStatusListEnum", this.offStatusListEnum as Serializable)
        } else {
            throw UnsupportedOperationException(TimeEntryDetailEnums::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString accepts null, so a null timesheetType is still written and its key exists on
        // the read side.
        result.putString("timesheetType", this.timesheetType)
        result.putBoolean("cameFromModify", this.cameFromModify)
        return result
    }

    companion object {

        /**
         * Each required key is checked with contains before get. This separates a missing key from
         * a stored null: both throw IllegalArgumentException, but with different messages.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TimeEntryDetailDayFragmentArgs {
            val `__timeEntryDetailDay`: TimeEntryDetailDay
            if (!savedStateHandle.contains("timeEntryDetailDay")) {
                throw IllegalArgumentException("Required argument \"timeEntryDetailDay\" is missing and does not have an android:defaultValue")
            }
            // This repeats the class-type check done in toBundle, so a type that could not have
            // been stored fails here with the same UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(TimeEntryDetailDay::class.java) || Serializable::class.java.isAssignableFrom(TimeEntryDetailDay::class.java)) {
                `__timeEntryDetailDay` = savedStateHandle.get<TimeEntryDetailDay>("timeEntryDetailDay")
                    ?: throw IllegalArgumentException("Argument \"timeEntryDetailDay\" is marked as non-null but was passed a null value")
            } else {
                throw UnsupportedOperationException(TimeEntryDetailDay::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (!savedStateHandle.contains("dayDetail")) {
                throw IllegalArgumentException("Required argument \"dayDetail\" is missing and does not have an android:defaultValue")
            }
            val `__dayDetail`: TimeEntryDetailDayDetail
            if (Parcelable::class.java.isAssignableFrom(TimeEntryDetailDayDetail::class.java) || Serializable::class.java.isAssignableFrom(TimeEntryDetailDayDetail::class.java)) {
                `__dayDetail` = savedStateHandle.get<TimeEntryDetailDayDetail>("dayDetail")
                    ?: throw IllegalArgumentException("Argument \"dayDetail\" is marked as non-null but was passed a null value")
            } else {
                throw UnsupportedOperationException(TimeEntryDetailDayDetail::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (!savedStateHandle.contains("offStatusListEnum")) {
                throw IllegalArgumentException("Required argument \"offStatusListEnum\" is missing and does not have an android:defaultValue")
            }
            val `__offStatusListEnum`: TimeEntryDetailEnums
            if (Parcelable::class.java.isAssignableFrom(TimeEntryDetailEnums::class.java) || Serializable::class.java.isAssignableFrom(TimeEntryDetailEnums::class.java)) {
                `__offStatusListEnum` = savedStateHandle.get<TimeEntryDetailEnums>("offStatusListEnum")
                    ?: throw IllegalArgumentException("Argument \"offStatusListEnum\" is marked as non-null but was passed a null value")
            } else {
                throw UnsupportedOperationException(TimeEntryDetailEnums::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A missing key and a stored null both give null.
            val `__timesheetType`: String? = if (savedStateHandle.contains("timesheetType")) savedStateHandle.get<String>("timesheetType") else null
            // A missing key gives false, but a key that is present with a null value throws,
            // because the property is a non-null Boolean.
            val `__cameFromModify`: Boolean = if (savedStateHandle.contains("cameFromModify")) {
                savedStateHandle.get<Boolean>("cameFromModify")
                    ?: throw IllegalArgumentException("Argument \"cameFromModify\" of type boolean does not support null values")
            } else {
                false
            }
            // The arguments are passed in constructor order; reordering the data class properties
            // would require changing this call too.
            return TimeEntryDetailDayFragmentArgs(
                `__timeEntryDetailDay`,
                `__dayDetail`,
                `__offStatusListEnum`,
                `__timesheetType`,
                `__cameFromModify`
            )
        }
    }
}
