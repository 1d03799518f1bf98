/*
 * Holds a worker's contact-hour entry as three strings (status, title and subtitle), decoded by
 * Moshi and passed through Android Parcels.
 */
package com.soldania.feature.network.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
public data class WorkerContactHourOutput(
  @FieldOverride(name = "status")
  val status: String,
  @FieldOverride(name = "title")
  val title: String = "",
  @FieldOverride(name = "subtitle")
  val subtitle: String = "",
) : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Only these three strings are written, in this order, which must match the reads in
   * createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(status)
    dest.writeString(title)
    dest.writeString(subtitle)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<WorkerContactHourOutput> = object :
        Parcelable.Creator<WorkerContactHourOutput> {
      // Reads the three strings back by position; a null in any slot makes readString()!! throw.
      override fun createFromParcel(parcel: Parcel): WorkerContactHourOutput =
          WorkerContactHourOutput(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )

      override fun newArray(size: Int): Array<WorkerContactHourOutput?> = arrayOfNulls(size)
    }
  }
}
