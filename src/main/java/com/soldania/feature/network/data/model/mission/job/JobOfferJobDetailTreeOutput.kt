/*
 * Holds a job detail title, defaulting to an empty string, and sends it through a Parcel as a
 * single string. writeToParcel writes the title and createFromParcel reads it back from the same
 * position.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(
  generateAdapter = true
)
data class JobOfferJobDetailTreeOutput(
  @FieldOverride(
    name = "title"
  )
  val title: String = ""
) : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
  }

  class JobOfferJobDetailTreeParcelCreator : Parcelable.Creator<JobOfferJobDetailTreeOutput> {
    override fun createFromParcel(parcel: Parcel): JobOfferJobDetailTreeOutput {
      // The non-null assertion holds for parcels made by writeToParcel, because title is a
      // non-null String and writeString stores it as such.
      val title: String = parcel.readString()!!
      return JobOfferJobDetailTreeOutput(
        title
      )
    }

    override fun newArray(size: Int): Array<JobOfferJobDetailTreeOutput?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<com.soldania.feature.network.data.model.mission.job.JobOfferJobDetailTreeOutput>
        = com.soldania.feature.network.data.model.mission.job.JobOfferJobDetailTreeOutput.JobOfferJobDetailTreeParcelCreator()
  }
}
