/*
 * Holds a day's status label and colour, filled from JSON by its generated adapter and passed
 * between Android components as a Parcelable.
 */
package com.soldania.feature.network.data.model.finance.timeentry

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import android.os.Parcel
import android.os.Parcelable

@GenerateAdapterAnnotation(generateAdapter = true)
public data class TimeEntryDetailDayStatusOutput(
  @FieldOverride(name = "status")
  public val status: String = "",
  @FieldOverride(name = "color")
  public val color: String
) : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Writes status, then color; createFromParcel reads them back in the same order, so the two
   * methods must stay in step.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(status)
    parcel.writeString(color)
  }

  internal class ParcelCreator : Parcelable.Creator<TimeEntryDetailDayStatusOutput> {
    /**
     * The !! throws if the parcel yields null where either string should be.
     */
    override fun createFromParcel(parcel: Parcel): TimeEntryDetailDayStatusOutput =
        TimeEntryDetailDayStatusOutput(status = parcel.readString()!!, color = parcel.readString()!!)

    override fun newArray(size: Int): Array<TimeEntryDetailDayStatusOutput?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<TimeEntryDetailDayStatusOutput> = ParcelCreator()
  }
}
