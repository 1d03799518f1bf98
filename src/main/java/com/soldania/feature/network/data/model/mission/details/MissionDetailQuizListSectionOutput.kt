/*
 * Holds a titled list of SecurityTrainingOutput quiz entries parsed from JSON and makes it
 * Parcelable by hand. The parcel carries the title, then the list size, then each entry's own
 * parcel data, and CREATOR reads these back in that exact order.
 */
package com.soldania.feature.network.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingOutput

@GenerateAdapterAnnotation(generateAdapter = true)
public data class MissionDetailQuizListSectionOutput(
  @FieldOverride(name = "title")
  public val title: String = "",
  @FieldOverride(name = "data")
  public val `data`: List<SecurityTrainingOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    // The size lets createFromParcel allocate the list and read exactly that many entries; a
    // mismatch in order or count would misread every later field.
    dest.writeInt(data.size)
    data.forEach { value ->
      value.writeToParcel(dest, flags)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Creator<MissionDetailQuizListSectionOutput> = object :
        Creator<MissionDetailQuizListSectionOutput> {
      public override fun createFromParcel(parcel: Parcel): MissionDetailQuizListSectionOutput {
        val title = parcel.readString()
        val size = parcel.readInt()
        val list = ArrayList<SecurityTrainingOutput>(size)
        repeat(size) {
          list.add(SecurityTrainingOutput.CREATOR.createFromParcel(parcel))
        }
        // title!! holds because writeToParcel always writes the non-null title.
        return MissionDetailQuizListSectionOutput(title = title!!, data = list)
      }

      public override fun newArray(size: Int): Array<MissionDetailQuizListSectionOutput?> =
          arrayOfNulls(size)
    }
  }
}
