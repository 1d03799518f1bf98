/*
 * Holds one day's detail for a time entry: a title plus optional time, off status and bloc info.
 * It parcels each nullable nested object behind a 0/1 presence flag, which ParcelCreator reads
 * back in the same order.
 */
package com.soldania.feature.network.data.model.finance.timeentry.daydetail

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailDayOffStatusOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeEntryDetailDayDetailOutput(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "time")
    val time: TimeEntryDetailDayDetailTimeOutput? = null,
    @Json(name = "off")
    val off: TimeEntryDetailDayOffStatusOutput? = null,
    @Json(name = "blocInfo")
    val blocInfo: DSBlocInfoOutput? = null
) : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The field order here must match createFromParcel: title first, then for time, off and blocInfo
   * in turn a flag int followed, when the flag is 1, by the nested object.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    if (time == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      time.writeToParcel(dest, flags)
    }
    if (off == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      off.writeToParcel(dest, flags)
    }
    if (blocInfo == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      blocInfo.writeToParcel(dest, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TimeEntryDetailDayDetailOutput> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<TimeEntryDetailDayDetailOutput> {
    /**
     * requireNotNull fails if the title read back is null. A flag of 0 yields null without reading
     * further, and blocInfo's inverted test (!= 0) has the same effect.
     */
    override fun createFromParcel(parcel: Parcel): TimeEntryDetailDayDetailOutput =
        TimeEntryDetailDayDetailOutput(
      requireNotNull(parcel.readString()),
      if (parcel.readInt() == 0) null
      else TimeEntryDetailDayDetailTimeOutput.CREATOR.createFromParcel(parcel),
      if (parcel.readInt() == 0) null
      else TimeEntryDetailDayOffStatusOutput.CREATOR.createFromParcel(parcel),
      if (parcel.readInt() != 0) DSBlocInfoOutput.CREATOR.createFromParcel(parcel) else null
    )

    override fun newArray(size: Int): Array<TimeEntryDetailDayDetailOutput?> = arrayOfNulls(size)
  }
}
