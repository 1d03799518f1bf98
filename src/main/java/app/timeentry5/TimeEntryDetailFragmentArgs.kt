/*
 * Holds the three navigation arguments of the time-entry detail screen and converts them to and
 * from Android saved state. toBundle writes each value under its field name, and
 * fromSavedStateHandle reads those same keys back, so the key strings in both methods must stay
 * identical. Only timeEntryId is required, and the other two come back as null when absent.
 */
package app.timeentry5

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetail
import java.io.Serializable

/**
 * `TimeEntryDetailFragment` 的类型安全参数（Safe Args 风格）。
 */
data class TimeEntryDetailFragmentArgs(
  val timeEntryId: String,
  val timesheetType: String?,
  val timeEntry: TimeEntryDetail?,
) {
  /**
   * 将本 Args 序列化为 `Bundle`。
   *
   * 字段 key：
   *   - `timeEntryId`：String（必填）
   *   - `timesheetType`：String（可空）
   *   - `timeEntry`：TimeEntryDetail（Parcelable 或 Serializable，可空）
   *
   * @return 填充好字段的 [Bundle] 实例。
   */
  fun toBundle() = Bundle().apply {
    putString("timeEntryId", timeEntryId)
    putString("timesheetType", timesheetType)
    // The check tests the class rather than the value, so a null timeEntry still writes the key
    // with a null value, and the safe cast cannot fail for a non-null entry.
    if (Parcelable::class.java.isAssignableFrom(TimeEntryDetail::class.java)) {
      @Suppress("UNCHECKED_CAST")
      putParcelable("timeEntry", timeEntry as? Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(TimeEntryDetail::class.java)) {
      // When neither interface matches, no timeEntry key is written, so reading it back yields
      // null.
      putSerializable("timeEntry", timeEntry as? java.io.Serializable)
    }
  }

  companion object {
    /**
     * 从 `SavedStateHandle` 构造 [TimeEntryDetailFragmentArgs]。
     *
     * 字段读取规则：
     *  - 必填字段（`timeEntryId`）：缺失或为 null 时抛 `IllegalArgumentException`；
     *  - 可空 string（`timesheetType`）：存在时才读，否则 `null`；
     *  - `timeEntry`：存在时读取（类型既非 Parcelable 也非 Serializable 时抛 `UnsupportedOperationException`），否则 `null`。
     *
     * @param savedStateHandle 保存状态句柄。
     * @return 填充好字段的 [TimeEntryDetailFragmentArgs] 实例。
     */
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TimeEntryDetailFragmentArgs {
      val __timeEntryIdKey = "timeEntryId"
      // Checking contains first separates a missing key from a key stored with null, and each case
      // gets its own error message.
      val timeEntryId : String = if (savedStateHandle.contains(__timeEntryIdKey)) {
        savedStateHandle.get<String>(__timeEntryIdKey)
          ?: throw IllegalArgumentException("Argument \"$__timeEntryIdKey\" is marked as non-null but was passed a null value")
      } else {
        throw IllegalArgumentException("Required argument \"$__timeEntryIdKey\" is missing and does not have an android:defaultValue")
      }
      val __timesheetTypeKey = "timesheetType"
      // A key that is present but holds null also gives null, so both cases look the same
      // afterwards.
      val timesheetType : String? = if (savedStateHandle.contains(__timesheetTypeKey)) {
        savedStateHandle.get<String>(__timesheetTypeKey)
      } else {
        null
      }
      val __timeEntryKey = "timeEntry"
      val timeEntry : TimeEntryDetail? = if (savedStateHandle.contains(__timeEntryKey)) {
        if (Parcelable::class.java.isAssignableFrom(TimeEntryDetail::class.java) ||
            java.io.Serializable::class.java.isAssignableFrom(TimeEntryDetail::class.java)) {
          // The value is read without checking its runtime type.
          savedStateHandle.get<TimeEntryDetail>(__timeEntryKey)
        } else {
          throw UnsupportedOperationException(TimeEntryDetail::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        null
      }
      // For example, a handle holding only timeEntryId "42" yields Args("42", null, null).
      return TimeEntryDetailFragmentArgs(timeEntryId, timesheetType, timeEntry)
    }
  }
}
