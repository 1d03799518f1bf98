/*
 * Holds one day entry of timesheet details as read from JSON, and its defaults turn missing keys
 * into an empty string, null or an empty list. It is Parcelable by hand: writeToParcel writes the
 * fields in a fixed order and CREATOR reads them back in that same order.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class FinanceTimesheetDetailsDayDetailsOutput(
  @FieldOverride(name = "type")
  val detailType: String = "",
  @FieldOverride(name = "title")
  val title: String = "",
  @FieldOverride(name = "minutes")
  val minutes: Int? = null,
  @FieldOverride(name = "offStatus")
  val offStatus: FinanceTimesheetOffStatusOutput? = null,
  @FieldOverride(name = "history")
  val history: List<FinanceTimesheetDetailsHoursHistoryOutput> = emptyList(),
) : IziCoreNetworkObject(), android.os.Parcelable {

  override fun describeContents(): Int = 0

  override fun toString(): String =
      "FinanceTimesheetDetailsDayDetailsOutput(type=$detailType, title=$title, minutes=$minutes, offStatus=$offStatus, history=$history)"

  /**
   * Each nullable value gets a leading 0 (absent) or 1 (present) flag, so minutes = 90 is written
   * as 1 then 90. history is written as its size followed by each item. Only the five constructor
   * properties are written.
   */
  override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
    dest.writeString(detailType)
    dest.writeString(title)
    if (minutes == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(minutes) }
    if (offStatus == null) dest.writeInt(0) else { dest.writeInt(1); offStatus.writeToParcel(dest, flags) }
    dest.writeInt(history.size)
    for (item in history) item.writeToParcel(dest, flags)
  }

  companion object {
    @JvmField
    val CREATOR: android.os.Parcelable.Creator<FinanceTimesheetDetailsDayDetailsOutput> =
        object : android.os.Parcelable.Creator<FinanceTimesheetDetailsDayDetailsOutput> {
      override fun createFromParcel(source: android.os.Parcel): FinanceTimesheetDetailsDayDetailsOutput {
        // Kotlin evaluates arguments left to right, so the reads run in the order writeToParcel
        // wrote them; any change on one side has to be mirrored on the other.
        return FinanceTimesheetDetailsDayDetailsOutput(
            source.readString()!!,
            source.readString()!!,
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else FinanceTimesheetOffStatusOutput.CREATOR.createFromParcel(source),
            (0 until source.readInt()).map { FinanceTimesheetDetailsHoursHistoryOutput.CREATOR.createFromParcel(source) }
        )
      }
      override fun newArray(size: Int): Array<FinanceTimesheetDetailsDayDetailsOutput?> = arrayOfNulls(size)
    }
  }
}
