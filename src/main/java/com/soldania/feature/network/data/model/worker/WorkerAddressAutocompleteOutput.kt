/*
 * Carries one address suggestion and flattens it into a Parcel as a single string, which the
 * nested Creator reads back with readString, so both sides must keep the same order.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * Result of an address autocomplete query
 *
 * @property address Address
 */
@JsonClass(generateAdapter = true)
data class WorkerAddressAutocompleteOutput(
  @Json(name = "address")
  val address: String
) : IziCoreNetworkObject(), Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    dest.writeString(address)

  }

  class Creator : Parcelable.Creator<WorkerAddressAutocompleteOutput> {
    override fun createFromParcel(source: Parcel): WorkerAddressAutocompleteOutput =
        WorkerAddressAutocompleteOutput(
            source.readString()!!)

    override fun newArray(size: Int): Array<WorkerAddressAutocompleteOutput?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR = Creator()
  }
}
