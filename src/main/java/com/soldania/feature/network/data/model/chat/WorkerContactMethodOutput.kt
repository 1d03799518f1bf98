/*
 * Wraps a single contact-method string as an object that Moshi decodes and that can be parcelled.
 */
package com.soldania.feature.network.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
public data class WorkerContactMethodOutput(
  @FieldOverride(name = "method")
  val method: String,
) : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Only method goes into the parcel; createFromParcel reads that same single string back.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(method)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<WorkerContactMethodOutput> = object :
        Parcelable.Creator<WorkerContactMethodOutput> {
      // readString()!! throws if the parcel held a null where method should be, since method is
      // non-null.
      override fun createFromParcel(parcel: Parcel): WorkerContactMethodOutput =
          WorkerContactMethodOutput(parcel.readString()!!)

      override fun newArray(size: Int): Array<WorkerContactMethodOutput?> = arrayOfNulls(size)
    }
  }
}
