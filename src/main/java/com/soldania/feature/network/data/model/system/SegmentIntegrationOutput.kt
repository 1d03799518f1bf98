/*
 * Holds the five text attributes of one integration and can be passed between Android components
 * as a Parcel, while a generated Moshi adapter reads and writes the same names from JSON.
 */
package com.soldania.feature.network.data.model.system

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
public data class SegmentIntegrationOutput(
  @FieldOverride(name = "name") val name: String,
  @FieldOverride(name = "creationName") val creationName: String,
  @FieldOverride(name = "description") val description: String,
  @FieldOverride(name = "website") val website: String,
  @FieldOverride(name = "category") val category: String,
) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The write order must match the read order in createFromParcel, because a Parcel stores
    // values by position, not by name.
    dest.writeString(name)
    dest.writeString(creationName)
    dest.writeString(description)
    dest.writeString(website)
    dest.writeString(category)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SegmentIntegrationOutput> = object : Parcelable.Creator<SegmentIntegrationOutput> {
      // These !! assertions hold because writeToParcel writes the five non-null properties in this
      // same order.
      override fun createFromParcel(source: Parcel): SegmentIntegrationOutput = SegmentIntegrationOutput(
        name = source.readString()!!,
        creationName = source.readString()!!,
        description = source.readString()!!,
        website = source.readString()!!,
        category = source.readString()!!,
      )

      override fun newArray(size: Int): Array<SegmentIntegrationOutput?> = arrayOfNulls(size)
    }
  }
}
