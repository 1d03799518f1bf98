/*
 * Holds an optional deeplink and an optional nested BootScriptModalOutput. It is built from JSON
 * by the generated Moshi adapter and carried between Android components as a Parcelable.
 */
package com.soldania.feature.network.data.model.system

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BootScriptOutput(
  @Json(name = "deeplink")
  public val deeplink: String? = null,
  @Json(name = "modal")
  public val modal: BootScriptModalOutput? = null
) : IziCoreNetworkObject(), Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(deeplink)
    // An int marker comes before the nested modal, 0 for null and 1 for present, because the
    // modal's own fields are written inline only when it exists.
    modal.let {
      if(it == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        it.writeToParcel(dest, flags)
      }
    }
  }

  public class BootScriptOutputCreator : Parcelable.Creator<BootScriptOutput> {
    /**
     * Reads deeplink first, then the marker; a 0 gives null, and any other value has the modal's
     * creator read its four strings from the same position.
     */
    public override fun createFromParcel(parcel: Parcel): BootScriptOutput =
        BootScriptOutput(
        parcel.readString(),
        if(parcel.readInt() == 0) null else BootScriptModalOutput.CREATOR.createFromParcel(parcel)
        )

    public override fun newArray(size: Int): Array<BootScriptOutput?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<BootScriptOutput> = BootScriptOutputCreator()
  }
}
