/*
 * Carries the four arguments of the timesheet day screen and moves them between a Bundle and a
 * SavedStateHandle under the same string keys. toBundle writes them, and fromSavedStateHandle
 * reads them back, treating every one as required and non-null: a missing key or a null value
 * raises IllegalArgumentException. The day object goes in as Parcelable when its class implements
 * Parcelable, otherwise as Serializable, and otherwise causes UnsupportedOperationException.
 */
package timesheet.day

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.core.data.model.finance.timesheet.TimesheetOffStatus
import java.io.Serializable

/**
 * As a data class with an array field, equality and hashCode compare offStatusList by reference,
 * so two instances holding separate arrays with equal contents are not equal.
 */
data class TimesheetDayFragmentArgs(
  val timesheetId: String,
  val timesheetType: String,
  val day: FinanceTimesheetDetailsDay,
  val offStatusList: Array<TimesheetOffStatus>,
) {
  /**
   * Each cast below runs only after isAssignableFrom has confirmed that the class implements that
   * interface.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("timesheetId", this.timesheetId)
    result.putString("timesheetType", this.timesheetType)
    // Parcelable is tested first, so a class implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(FinanceTimesheetDetailsDay::class.java)) {
      result.putParcelable("day", this.day as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FinanceTimesheetDetailsDay::class.java)) {
      result.putSerializable("day", this.day as Serializable)
    } else {
      throw UnsupportedOperationException(FinanceTimesheetDetailsDay::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Stored as a Parcelable array, which fromSavedStateHandle reads back as Array<Parcelable> and
    // casts element by element.
    result.putParcelableArray("offStatusList", this.offStatusList)
    return result
  }

  companion object {
    /**
     * Arguments are checked in the order timesheetId, timesheetType, day, offStatusList, and the
     * first failure throws before any later key is read.
     */
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TimesheetDayFragmentArgs {
      val __timesheetId : String?
      if (savedStateHandle.contains("timesheetId")) {
        __timesheetId = savedStateHandle["timesheetId"]
        // A key present but holding null is told apart from an absent key, and each case gets its
        // own message.
        if (__timesheetId == null) {
          throw IllegalArgumentException("Argument \"timesheetId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"timesheetId\" is missing and does not have an android:defaultValue")
      }
      val __timesheetType : String?
      if (savedStateHandle.contains("timesheetType")) {
        __timesheetType = savedStateHandle["timesheetType"]
        if (__timesheetType == null) {
          throw IllegalArgumentException("Argument \"timesheetType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"timesheetType\" is missing and does not have an android:defaultValue")
      }
      val __day : FinanceTimesheetDetailsDay?
      if (savedStateHandle.contains("day")) {
        // The same interface check as in toBundle runs before reading, so an unsupported class
        // throws even when the key exists.
        if (Parcelable::class.java.isAssignableFrom(FinanceTimesheetDetailsDay::class.java) ||
            Serializable::class.java.isAssignableFrom(FinanceTimesheetDetailsDay::class.java)) {
          __day = savedStateHandle["day"]
        } else {
          throw UnsupportedOperationException(FinanceTimesheetDetailsDay::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__day == null) {
          throw IllegalArgumentException("Argument \"day\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"day\" is missing and does not have an android:defaultValue")
      }
      val __offStatusList : Array<TimesheetOffStatus>?
      if (savedStateHandle.contains("offStatusList")) {
        // A stored null skips the map through the safe calls and ends in the null check below. Any
        // element that is not a TimesheetOffStatus throws ClassCastException from the cast.
        __offStatusList = savedStateHandle.get<Array<Parcelable>>("offStatusList")?.map { it as TimesheetOffStatus }?.toTypedArray()
        if (__offStatusList == null) {
          throw IllegalArgumentException("Argument \"offStatusList\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offStatusList\" is missing and does not have an android:defaultValue")
      }
      return TimesheetDayFragmentArgs(__timesheetId, __timesheetType, __day, __offStatusList)
    }
  }
}
