/*
 * Holds a city and a status string, read from JSON by Moshi and carried between Android components
 * as a Parcelable. writeToParcel writes city then status, and createFromParcel must read them back
 * in that same order, or the two values would swap.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerApplicationRelevancyLocationOutput(
  @FieldOverride(name = "city")
  val city: String,
  @FieldOverride(name = "status")
  val status: String,
) : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(city)
    dest.writeString(status)
  }
  
  companion object CREATOR : Parcelable.Creator<WorkerApplicationRelevancyLocationOutput> {
    override fun createFromParcel(parcel: Parcel): WorkerApplicationRelevancyLocationOutput {
      // Both properties are non-null strings, so a parcel written by writeToParcel never yields
      // null here.
      val city = parcel.readString()!!
      val status = parcel.readString()!!
      
      return WorkerApplicationRelevancyLocationOutput(city, status)
    }
    
    override fun newArray(size: Int): Array<WorkerApplicationRelevancyLocationOutput?> =
        arrayOfNulls(size)
  }
}
