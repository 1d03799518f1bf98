/*
 * Holds a titled list of post-application checklist items parsed from JSON and makes it Parcelable
 * by hand. The parcel carries the title, then the item count, then each item's own parcel data,
 * and CREATOR reads these back in the same order.
 */
package com.soldania.feature.network.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.mission.preapplication.MissionDetailPostApplicationCheckListOutput

@GenerateAdapterAnnotation(generateAdapter = true)
public data class MissionDetailPostApplicationCheckListSectionOutput(
  @FieldOverride(name = "title")
  public val title: String = "",
  @FieldOverride(name = "data")
  public val `data`: List<MissionDetailPostApplicationCheckListOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    // The count is written first so createFromParcel knows how many items follow; an empty list
    // writes 0 and reads back as an empty list.
    dest.writeInt(data.size)
    data.forEach { value ->
      value.writeToParcel(dest, flags)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Creator<MissionDetailPostApplicationCheckListSectionOutput> = object :
        Creator<MissionDetailPostApplicationCheckListSectionOutput> {
      public override fun createFromParcel(parcel: Parcel): MissionDetailPostApplicationCheckListSectionOutput {
        val title = parcel.readString()
        val size = parcel.readInt()
        val list = ArrayList<MissionDetailPostApplicationCheckListOutput>(size)
        // Example: a written count of 3 makes this read three consecutive item records, leaving
        // the parcel positioned after the last one.
        repeat(size) {
          list.add(MissionDetailPostApplicationCheckListOutput.CREATOR.createFromParcel(parcel))
        }
        // title!! holds because writeToParcel always writes the non-null title.
        return MissionDetailPostApplicationCheckListSectionOutput(title = title!!, data = list)
      }

      public override fun newArray(size: Int): Array<MissionDetailPostApplicationCheckListSectionOutput?> =
          arrayOfNulls(size)
    }
  }
}
