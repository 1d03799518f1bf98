/*
 * Holds a titled perks section parsed by the generated Moshi adapter and passes it between Android
 * components as a Parcelable. writeToParcel writes the title, then lets data write itself, and
 * CREATOR reads back in that same order, so any change on one side must be matched on the other.
 */
package com.soldania.feature.network.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.parcelableCreator

@GenerateAdapterAnnotation(generateAdapter = true)
public data class MissionDetailPerksSectionOutput(
  @FieldOverride(name = "title")
  public val title: String = "",
  @FieldOverride(name = "data")
  public val `data`: MissionDetailPerksOutput,
) : IziCoreNetworkObject(), Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    data.writeToParcel(dest, flags)
  }

  public companion object {
    @JvmField
    public val CREATOR: Creator<MissionDetailPerksSectionOutput> = object :
        Creator<MissionDetailPerksSectionOutput> {
      // title!! holds because writeToParcel always writes the non-null title first.
      public override fun createFromParcel(parcel: Parcel): MissionDetailPerksSectionOutput =
          MissionDetailPerksSectionOutput(title = parcel.readString()!!, data =
          parcelableCreator<MissionDetailPerksOutput>().createFromParcel(parcel))

      public override fun newArray(size: Int): Array<MissionDetailPerksSectionOutput?> =
          arrayOfNulls(size)
    }
  }
}
