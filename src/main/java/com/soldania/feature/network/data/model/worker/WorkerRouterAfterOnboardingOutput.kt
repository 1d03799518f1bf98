/*
 * Carries a single required string, target, which is read from the JSON key "target" and parcelled
 * as that one string. Its JSON form also takes the base-object keys through the class's Moshi
 * adapter.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerRouterAfterOnboardingOutput(
  @Json(name = "target")
  val target: String,
) : IziCoreNetworkObject(), Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(target)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<WorkerRouterAfterOnboardingOutput> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<WorkerRouterAfterOnboardingOutput> {

    override fun createFromParcel(parcel: Parcel): WorkerRouterAfterOnboardingOutput {
      // Reads back the single string written by writeToParcel. If the parcel holds a null string
      // at that position instead, the !! throws NullPointerException.
      return WorkerRouterAfterOnboardingOutput(
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<WorkerRouterAfterOnboardingOutput?> {
      return arrayOfNulls(size)
    }
  }
}
