/*
 * Holds one call-request slot, made of a label and a TimeRangeOutput, which Moshi builds from JSON
 * and Android can pass through a Parcel.
 */
package com.soldania.feature.network.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.TimeRangeOutput

@GenerateAdapterAnnotation(generateAdapter = true)
public data class WorkerCallRequestSlotOutput(
  @FieldOverride(name = "label")
  val label: String = "",
  @FieldOverride(name = "range")
  val range: TimeRangeOutput,
) : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Only label and range are written, label first; createFromParcel below must read them back in
   * exactly this order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(label)
    range.writeToParcel(dest, flags)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<WorkerCallRequestSlotOutput> = object :
        Parcelable.Creator<WorkerCallRequestSlotOutput> {
      // readString()!! throws if the parcel holds a null string where label should be; the range
      // is then read by TimeRangeOutput's own creator.
      override fun createFromParcel(parcel: Parcel): WorkerCallRequestSlotOutput =
          WorkerCallRequestSlotOutput(
        parcel.readString()!!,
        TimeRangeOutput.CREATOR.createFromParcel(parcel)
      )

      override fun newArray(size: Int): Array<WorkerCallRequestSlotOutput?> = arrayOfNulls(size)
    }
  }
}
