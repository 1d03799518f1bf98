/*
 * Holds the shiftId of an absence-reason request, marks it for a Moshi JSON adapter, and
 * implements Parcelable by hand so it can be passed in a Parcel.
 */
package com.soldania.feature.network.service.request.ralrefen

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class WorkerContactAbsenceReasonGetRequest(
  @Json(name = "shiftId")
  public val shiftId: String,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Only shiftId is written, so createFromParcel must read back exactly one string.
    dest.writeString(shiftId)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<WorkerContactAbsenceReasonGetRequest> = ParcelCreator()
  }

  public class ParcelCreator : Parcelable.Creator<WorkerContactAbsenceReasonGetRequest> {
    /**
     * The !! throws if the parcel holds a null string where shiftId is expected.
     */
    override fun createFromParcel(parcel: Parcel): WorkerContactAbsenceReasonGetRequest =
        WorkerContactAbsenceReasonGetRequest(parcel.readString()!!)

    override fun newArray(size: Int): Array<WorkerContactAbsenceReasonGetRequest?> = arrayOfNulls(size)
  }
}
