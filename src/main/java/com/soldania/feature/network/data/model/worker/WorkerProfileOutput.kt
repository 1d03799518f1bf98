/*
 * Wraps one WorkerOutput under the JSON key "worker" and parcels it by delegation. writeToParcel
 * writes only the worker's own parcel data, and createFromParcel reads that data back through
 * WorkerOutput.CREATOR. Both methods therefore depend on WorkerOutput's parcel format.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerProfileOutput(
  @Json(name = "worker")
  val worker: WorkerOutput,
) : IziCoreNetworkObject(), Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    worker.writeToParcel(dest, flags)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<WorkerProfileOutput> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<WorkerProfileOutput> {

    override fun createFromParcel(parcel: Parcel): WorkerProfileOutput {
      return WorkerProfileOutput(
        WorkerOutput.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<WorkerProfileOutput?> {
      return arrayOfNulls(size)
    }
  }
}
