/*
 * Holds one titled section of countries and lets it travel through an Android Parcel, besides
 * carrying the Moshi annotations that map its two JSON keys. writeToParcel and createFromParcel
 * must write and read the same fields in the same order: the title, then the country count, then
 * each country in turn.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerCountryListSectionOutput(
  @FieldOverride(name = "sectionTitle") val sectionTitle: String,
  @FieldOverride(name = "sectionContent") val sectionContent: List<WorkerCountryOutput>,
) : IziCoreNetworkObject(), Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(sectionTitle)
    // The size goes first so createFromParcel knows how many countries to read; for two countries
    // the parcel holds the title, then 2, then two country entries.
    dest.writeInt(sectionContent.size)
    sectionContent.forEach {
      it.writeToParcel(dest, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<WorkerCountryListSectionOutput> {
    override fun createFromParcel(parcel: Parcel): WorkerCountryListSectionOutput {
      return WorkerCountryListSectionOutput(
          sectionTitle = parcel.readString()!!,
          sectionContent = mutableListOf<WorkerCountryOutput>().apply {
            repeat(parcel.readInt()) {
              add(WorkerCountryOutput.createFromParcel(parcel))
            }
          }
      )
    }

    override fun newArray(size: Int): Array<WorkerCountryListSectionOutput?> {
      return arrayOfNulls(size)
    }
  }
}
