/*
 * Holds the shiftId and the integer time of a delay declaration, marks it for a Moshi JSON
 * adapter, and implements Parcelable by hand.
 */
package com.soldania.feature.network.service.request.ralrefen

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class WorkerContactDelayDeclareRequest(
  @Json(name = "shiftId")
  public val shiftId: String,
  @Json(name = "time")
  public val time: Int,
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The write order, a string then an int, must match the read order in createFromParcel, because
   * a Parcel is read back in sequence.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(shiftId)
    dest.writeInt(time)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<WorkerContactDelayDeclareRequest> = ParcelCreator()
  }

  public class ParcelCreator : Parcelable.Creator<WorkerContactDelayDeclareRequest> {
    /**
     * The arguments are evaluated left to right, which reads the string before the int; the !!
     * throws on a null shiftId.
     */
    override fun createFromParcel(parcel: Parcel): WorkerContactDelayDeclareRequest =
        WorkerContactDelayDeclareRequest(parcel.readString()!!, parcel.readInt())

    override fun newArray(size: Int): Array<WorkerContactDelayDeclareRequest?> = arrayOfNulls(size)
  }
}
