package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WorkerPreCreateOutput : IziCoreNetworkObject(), Parcelable {

  /** What the sign-up is to do next: a WorkerPreCreate.Action name (NONE, DEDUPLICATE_EMAIL, DEDUPLICATE_PHONE). */
  var action: String = ""

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes one placeholder int, which createFromParcel reads and discards, then the action. Both
   * sides must stay in step or later reads from the parcel shift.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
    dest.writeString(action)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<WorkerPreCreateOutput> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<WorkerPreCreateOutput> {

    override fun createFromParcel(parcel: Parcel): WorkerPreCreateOutput {
      parcel.readInt()
      return WorkerPreCreateOutput().apply { action = parcel.readString() ?: "" }
    }

    override fun newArray(size: Int): Array<WorkerPreCreateOutput?> {
      return arrayOfNulls(size)
    }
  }
}
