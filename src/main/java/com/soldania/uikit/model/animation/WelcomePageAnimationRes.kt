/*
 * Holds a resource path, an optional serializable marker frame and an optional font resource id,
 * with hand-written parceling. writeToParcel and createFromParcel must handle the fields in the
 * same order.
 */
package com.soldania.uikit.model.animation

import java.io.Serializable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.FontRes

data class WelcomePageAnimationRes(
  val resPath: String,
  val markerAnimationFrame: Serializable?,
  @param:FontRes val customFontId: Int?
) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(resPath)
    dest.writeSerializable(markerAnimationFrame)
    // A nullable Int is encoded as a presence marker followed by the value, so id 42 writes 1 then
    // 42, and null writes only 0.
    if (customFontId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(customFontId)
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<WelcomePageAnimationRes> {
    override fun createFromParcel(parcel: Parcel): WelcomePageAnimationRes {
      return WelcomePageAnimationRes(
        resPath = parcel.readString()!!,
        markerAnimationFrame = parcel.readSerializable(),
        customFontId = if (parcel.readInt() == 0) null else parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<WelcomePageAnimationRes?> = arrayOfNulls(size)
  }
}
