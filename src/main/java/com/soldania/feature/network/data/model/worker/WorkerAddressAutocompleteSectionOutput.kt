/*
 * Holds one titled group of address suggestions and parcels it as the suggestion count, then each
 * suggestion's single string, then the nullable title. The Creator reads in that same order and
 * delegates each suggestion to WorkerAddressAutocompleteOutput.CREATOR. With three suggestions and
 * the title "Recent", the parcel holds 3, three address strings, then "Recent".
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * Section of an address autocomplete result
 *
 * @property sectionContent Section Content
 * @property sectionTitle Section Title
 */
@JsonClass(generateAdapter = true)
data class WorkerAddressAutocompleteSectionOutput(
  @Json(name = "sectionContent")
  val sectionContent: List<WorkerAddressAutocompleteOutput> = emptyList(),
  @Json(name = "sectionTitle")
  val sectionTitle: String? = null
) : IziCoreNetworkObject(), Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    dest.writeInt(sectionContent.size)
    sectionContent.forEach {
      it.writeToParcel(dest, flags)
    }
    dest.writeString(sectionTitle)

  }

  class Creator : Parcelable.Creator<WorkerAddressAutocompleteSectionOutput> {
    override fun createFromParcel(source: Parcel): WorkerAddressAutocompleteSectionOutput {
      val size = source.readInt()
      val list = mutableListOf<WorkerAddressAutocompleteOutput>()
      for (i in 0 until size) {
        list += WorkerAddressAutocompleteOutput.CREATOR.createFromParcel(source)
      }
      // readString returns null when a null title was written, which matches the nullable
      // sectionTitle.
      val title = source.readString()
      return WorkerAddressAutocompleteSectionOutput(list, title)


    }

    override fun newArray(size: Int): Array<WorkerAddressAutocompleteSectionOutput?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR = Creator()
  }
}
