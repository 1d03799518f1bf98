/*
 * Wraps a list of day-off status entries, empty by default, and flattens it into a Parcel as a
 * count followed by each entry.
 */
package com.soldania.feature.network.data.model.finance.timeentry

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import android.os.Parcel
import android.os.Parcelable

@GenerateAdapterAnnotation(generateAdapter = true)
public data class TimeEntryDetailEnumsOutput(
  @FieldOverride(name = "offList")
  public val offList: List<TimeEntryDetailDayOffStatusOutput> = listOf()
) : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The size goes first so createFromParcel knows how many entries to read back; an empty list
   * writes just 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(offList.size)
    for (item in offList) {
      item.writeToParcel(parcel, flags)
    }
  }

  internal class ParcelCreator : Parcelable.Creator<TimeEntryDetailEnumsOutput> {
    override fun createFromParcel(parcel: Parcel): TimeEntryDetailEnumsOutput {
      val offListSize = parcel.readInt()
      val offListList = ArrayList<TimeEntryDetailDayOffStatusOutput>(offListSize)
      for (i in 0 until offListSize) {
        // Each entry is rebuilt through its own CREATOR, mirroring item.writeToParcel above, so
        // each entry must read its fields in the order it writes them.
        offListList += TimeEntryDetailDayOffStatusOutput.CREATOR.createFromParcel(parcel)
      }
      return TimeEntryDetailEnumsOutput(offList = offListList)
    }

    override fun newArray(size: Int): Array<TimeEntryDetailEnumsOutput?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<TimeEntryDetailEnumsOutput> = ParcelCreator()
  }
}
