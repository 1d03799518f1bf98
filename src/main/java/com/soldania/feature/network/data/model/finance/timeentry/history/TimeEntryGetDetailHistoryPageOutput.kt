/*
 * Holds a history page with a title, an optional subtitle and its sections, parsed from JSON and
 * carried between Android components as a Parcelable. The parcel layout is title, subtitle,
 * section count, then each section written by the section type itself. createFromParcel reads it
 * back in the same order.
 */
package com.soldania.feature.network.data.model.finance.timeentry.history

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
data class TimeEntryGetDetailHistoryPageOutput(
  @param:Json(
    name = "title"
  )
  val title: String = "",
  @param:Json(
    name = "subtitle"
  )
  val subtitle: String? = null,
  @param:Json(
    name = "sections"
  )
  val sections: List<TimeEntryGetDetailHistorySectionOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(subtitle)
    dest.writeInt(sections.size)
    sections.forEach { item ->
      item.writeToParcel(dest, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TimeEntryGetDetailHistoryPageOutput> {
      override fun createFromParcel(parcel: Parcel): TimeEntryGetDetailHistoryPageOutput {
        // The !! holds because writeToParcel always writes the non-null title. subtitle may come
        // back null and needs no check.
        val title = parcel.readString()!!
        val subtitle = parcel.readString()
        val countOfSections = parcel.readInt()
        // Each section is read through its own CREATOR, so the section layout must match what its
        // writeToParcel wrote.
        val sections = buildList(countOfSections) {
          repeat(countOfSections) {
            add(TimeEntryGetDetailHistorySectionOutput.CREATOR.createFromParcel(parcel))
          }
        }

        return TimeEntryGetDetailHistoryPageOutput(title, subtitle, sections)
      }

      override fun newArray(size: Int): Array<TimeEntryGetDetailHistoryPageOutput?> {
        return arrayOfNulls(size)
      }
    }
  }
}
