/*
 * Holds one titled section of experience entries, read from JSON by Moshi and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: element count, each element, then the title.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerApplicationRelevancyExperienceSectionOutput(
  @FieldOverride(name = "sectionContent")
  val sectionContent: List<WorkerApplicationRelevancyExperienceOutput> = emptyList(),
  @FieldOverride(name = "sectionTitle")
  val sectionTitle: String,
) : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0
  /**
   * Only sectionContent and sectionTitle go into the parcel; for example, two entries write 2,
   * entry 0, entry 1, then the title.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(sectionContent.size)
    sectionContent.forEach{it.writeToParcel(dest, flags)}
    dest.writeString(sectionTitle)
  }
  
  companion object CREATOR : Parcelable.Creator<WorkerApplicationRelevancyExperienceSectionOutput> {
    override fun createFromParcel(parcel: Parcel): WorkerApplicationRelevancyExperienceSectionOutput {
      val sectionContentSize = parcel.readInt()
      val sectionContent = ArrayList<WorkerApplicationRelevancyExperienceOutput>(sectionContentSize)
      for (i in 0 until sectionContentSize) {
        sectionContent.add(WorkerApplicationRelevancyExperienceOutput.CREATOR.createFromParcel(parcel))
      }
      // writeToParcel always writes the non-null title, so the !! holds for parcels it produced.
      val sectionTitle = parcel.readString()!!
      
      return WorkerApplicationRelevancyExperienceSectionOutput(sectionContent,
          sectionTitle)
    }
    
    override fun newArray(size: Int): Array<WorkerApplicationRelevancyExperienceSectionOutput?> =
        arrayOfNulls(size)
  }
}
