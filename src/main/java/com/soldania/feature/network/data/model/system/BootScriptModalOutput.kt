/*
 * Holds a modal entry with required flow and modal strings and two optional deeplinks. It is read
 * from JSON through the generated Moshi adapter and passed between Android components as a
 * Parcelable.
 */
package com.soldania.feature.network.data.model.system

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BootScriptModalOutput(
  @Json(name = "flow")
  public val flow: String,
  @Json(name = "modal")
  public val modal: String,
  @Json(name = "deeplink")
  public val deeplink: String? = null,
  @Json(name = "secondaryDeeplink")
  public val secondaryDeeplink: String? = null
) : IziCoreNetworkObject(), Parcelable {
  public override fun describeContents(): Int = 0

  /**
   * Fields are written in constructor order, and createFromParcel must read them back in that same
   * order.
   */
  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(flow)
    dest.writeString(modal)
    dest.writeString(deeplink)
    dest.writeString(secondaryDeeplink)
  }

  public class BootScriptModalOutputCreator : Parcelable.Creator<BootScriptModalOutput> {
    /**
     * The !! on the first two reads throws if flow or modal comes back null.
     */
    public override fun createFromParcel(parcel: Parcel): BootScriptModalOutput =
        BootScriptModalOutput(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString())

    public override fun newArray(size: Int): Array<BootScriptModalOutput?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<BootScriptModalOutput> = BootScriptModalOutputCreator()
  }
}
