/*
 * Holds a parent mission id and a source that defaults to "PRE", with a generated Moshi JSON
 * adapter and Parcelable support.
 */
package com.soldania.feature.network.service.request.mission.checklist

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
public data class MissionPreApplicationCheckListCertificateRequest(
  @FieldOverride(name = "parentMissionId")
  val parentMissionId: String,
  @FieldOverride(name = "source")
  val source: String = "PRE"
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(parentMissionId)
    dest.writeString(source)
  }

  /**
   * The companion named CREATOR serves as the Parcelable creator. createFromParcel reads the two
   * strings in the order writeToParcel wrote them, and a null in either slot makes the !! throw.
   */
  public companion object CREATOR : Parcelable.Creator<MissionPreApplicationCheckListCertificateRequest> {
      override fun createFromParcel(parcel: Parcel): MissionPreApplicationCheckListCertificateRequest =
        MissionPreApplicationCheckListCertificateRequest(
          parcel.readString()!!,
          parcel.readString()!!
      )

      override fun newArray(size: Int): Array<MissionPreApplicationCheckListCertificateRequest?> {
           return arrayOfNulls(size)
      }
  }
}
