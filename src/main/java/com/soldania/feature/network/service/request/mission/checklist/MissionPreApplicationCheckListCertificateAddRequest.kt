/*
 * Holds a parent mission id, an optional list of type strings and a source string that defaults to
 * "PRE". A generated Moshi adapter handles JSON, and Parcelable lets it be written to an Android
 * Parcel. The parcel always carries the fields in one fixed order: id, then list, then source.
 */
package com.soldania.feature.network.service.request.mission.checklist

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
public data class MissionPreApplicationCheckListCertificateAddRequest(
  @FieldOverride(name = "parentMissionId")
  val parentMissionId: String,
  @FieldOverride(name = "types")
  val types: List<String>?,
  @FieldOverride(name = "source")
  val source: String = "PRE"
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(parentMissionId)
    dest.writeStringList(types)
    dest.writeString(source)
  }

  class AddRequestCreator : Parcelable.Creator<MissionPreApplicationCheckListCertificateAddRequest> {
    /**
     * Reading must follow the order used by writeToParcel. A null in either string slot makes the
     * !! throw, while a list written as null comes back as null.
     */
    override fun createFromParcel(parcel: Parcel): MissionPreApplicationCheckListCertificateAddRequest = MissionPreApplicationCheckListCertificateAddRequest(
            parcel.readString()!!,
            parcel.createStringArrayList(),
            parcel.readString()!!
        )
    override fun newArray(size: Int): Array<MissionPreApplicationCheckListCertificateAddRequest?> = arrayOfNulls(size)
  }

  public companion object CREATOR : Parcelable.Creator<MissionPreApplicationCheckListCertificateAddRequest> by AddRequestCreator()
}
