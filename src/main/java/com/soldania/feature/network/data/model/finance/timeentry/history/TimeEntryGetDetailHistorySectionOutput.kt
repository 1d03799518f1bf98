/*
 * Holds one history section: a title and the list of cells shown under it, parsed from JSON and
 * carried as a Parcelable. Parceling writes the title, the cell count and then each cell through
 * the cell type's own writeToParcel. createFromParcel reads the same sequence back.
 */
package com.soldania.feature.network.data.model.finance.timeentry.history

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.finance.timeentry.cell.TimeEntryDetailCellOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
data class TimeEntryGetDetailHistorySectionOutput(
  @param:Json(
    name = "sectionTitle"
  )
  val sectionTitle: String = "",
  @param:Json(
    name = "sectionContent"
  )
  val sectionContent: List<TimeEntryDetailCellOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(sectionTitle)
    // The count lets createFromParcel know how many cells to read. A section with three cells
    // writes the title, 3, then three cell records.
    dest.writeInt(sectionContent.size)
    sectionContent.forEach { item ->
      item.writeToParcel(dest, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TimeEntryGetDetailHistorySectionOutput> {
      override fun createFromParcel(parcel: Parcel): TimeEntryGetDetailHistorySectionOutput {
        // The !! relies on writeToParcel always writing a non-null title.
        val sectionTitle = parcel.readString()!!
        val countOfSectionContent = parcel.readInt()
        val sectionContent = buildList(countOfSectionContent) {
          repeat(countOfSectionContent) {
            add(TimeEntryDetailCellOutput.CREATOR.createFromParcel(parcel))
          }
        }

        return TimeEntryGetDetailHistorySectionOutput(sectionTitle, sectionContent)
      }

      override fun newArray(size: Int): Array<TimeEntryGetDetailHistorySectionOutput?> {
        return arrayOfNulls(size)
      }
    }
  }
}
