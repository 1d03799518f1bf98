/*
 * Holds a mission's schedule section, a title with its MissionDetailTimeOutput, read from JSON by
 * the generated adapter and passed between Android components as a Parcelable. writeToParcel and
 * ParcelCreator must keep the same field order: first the title string, then the nested schedule
 * object.
 */
package com.soldania.feature.network.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The schedule block of a mission.
 */
@JsonClass(generateAdapter = true)
data class MissionDetailTimeSectionOutput(
    /**
     * The title grouping the schedule information.
     */
    @Json(name = "title") val title: String = "",
    /**
     * The schedule details.
     */
    @Json(name = "data") val data: MissionDetailTimeOutput,
) : IziCoreNetworkObject(), Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flag: Int) {
    dest.writeString(title)
    data.writeToParcel(dest, flag)
  }

  companion object {
    @JvmField
    val CREATOR = ParcelCreator()
  }

  /**
   * Override of [Parcelable.Creator] to set a
   * custom parcel creator to
   * [MissionDetailTimeSectionOutput]
   */
  class ParcelCreator : Parcelable.Creator<MissionDetailTimeSectionOutput> {
    override fun createFromParcel(`in`: Parcel): MissionDetailTimeSectionOutput {
      // readString()!! holds because writeToParcel always writes the non-null title.
      return MissionDetailTimeSectionOutput(
          `in`.readString()!!,
          MissionDetailTimeOutput.CREATOR.createFromParcel(`in`)
      )
    }

    override fun newArray(size: Int): Array<MissionDetailTimeSectionOutput?> {
      return arrayOfNulls(size)
    }
  }
}
