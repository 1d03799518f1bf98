/*
 * Holds a time entry cell's time data, with a required type and a value that defaults to empty,
 * and passes it between Android components as a Parcelable.
 */
package com.soldania.feature.network.data.model.finance.timeentry.cell

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeEntryDetailCellTimeOutput(
    @Json(name = "type")
    val type: String,
    @Json(name = "value")
    val value: String = ""
) : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Writes type, then value; createFromParcel reads them back in this same order, and
   * requireNotNull rejects a null string.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(type)
    dest.writeString(value)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TimeEntryDetailCellTimeOutput> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<TimeEntryDetailCellTimeOutput> {
    override fun createFromParcel(parcel: Parcel): TimeEntryDetailCellTimeOutput =
        TimeEntryDetailCellTimeOutput(
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString())
    )

    override fun newArray(size: Int): Array<TimeEntryDetailCellTimeOutput?> = arrayOfNulls(size)
  }
}
