/*
 * Represents a response with no properties of its own and lets it pass through a Parcel. The
 * parcel holds a single int that writeToParcel writes and createFromParcel reads and discards, so
 * the two must stay paired. Reading back yields a fresh empty instance.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(
  generateAdapter = true
)
class JobOfferIdFromPublicLinkOutput : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  class JobOfferIdFromPublicLinkParcelCreator : Parcelable.Creator<JobOfferIdFromPublicLinkOutput>
      {
    override fun createFromParcel(parcel: Parcel): JobOfferIdFromPublicLinkOutput {
      parcel.readInt()
      return JobOfferIdFromPublicLinkOutput()
    }

    override fun newArray(size: Int): Array<JobOfferIdFromPublicLinkOutput?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<com.soldania.feature.network.data.model.mission.job.JobOfferIdFromPublicLinkOutput>
        = com.soldania.feature.network.data.model.mission.job.JobOfferIdFromPublicLinkOutput.JobOfferIdFromPublicLinkParcelCreator()
  }
}
