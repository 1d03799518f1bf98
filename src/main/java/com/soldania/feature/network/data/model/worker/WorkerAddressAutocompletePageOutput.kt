/*
 * Holds the sections of an address autocomplete result and parcels them as a count followed by
 * each section, written inline through its own writeToParcel. The Creator reads the count and then
 * calls the section CREATOR that many times, so both sides must agree on the layout. Two sections
 * become the int 2, then section one's data, then section two's.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * Result of an address autocomplete query, grouped in sections
 *
 * @property sections Sections of address suggestions
 */
@JsonClass(generateAdapter = true)
data class WorkerAddressAutocompletePageOutput(
  @Json(name = "sections")
  val sections: List<WorkerAddressAutocompleteSectionOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    dest.writeInt(sections.size)
    sections.forEach {
      it.writeToParcel(dest, flags)
    }

  }

  class Creator : Parcelable.Creator<WorkerAddressAutocompletePageOutput> {
    override fun createFromParcel(source: Parcel): WorkerAddressAutocompletePageOutput {
      val size = source.readInt()
      val list = mutableListOf<WorkerAddressAutocompleteSectionOutput>()
      for (i in 0 until size) {
        list += WorkerAddressAutocompleteSectionOutput.CREATOR.createFromParcel(source)
      }
      return WorkerAddressAutocompletePageOutput(list)


    }

    override fun newArray(size: Int): Array<WorkerAddressAutocompletePageOutput?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR = Creator()
  }
}
