/*
 * Holds a confirmation bottom sheet's title, item list and call-to-action text, read from JSON
 * through its Moshi adapter and passed between Android components as a Parcelable.
 */
package com.soldania.feature.network.data.model.document

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
public data class DocCaptureShowcaseConfirmBottomSheetOutput(
  @FieldOverride(name = "title")
  public val title: String,
  @FieldOverride(name = "items")
  public val items: List<String> = emptyList(),
  @FieldOverride(name = "cta")
  public val cta: String,
) : IziCoreNetworkObject(), Parcelable {
  public override fun describeContents(): Int = 0

  /**
   * The write order must match createFromParcel exactly: title, then items, then cta.
   */
  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.title)
    dest.writeStringList(this.items)
    dest.writeString(this.cta)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<DocCaptureShowcaseConfirmBottomSheetOutput> =
        object : Parcelable.Creator<DocCaptureShowcaseConfirmBottomSheetOutput> {
      // createStringArrayList reads back the list that writeStringList wrote, and each !! turns a
      // parcel lacking a value into an immediate exception instead of a null in a non-null field.
      public override fun createFromParcel(parcel: Parcel): DocCaptureShowcaseConfirmBottomSheetOutput {
        val result = DocCaptureShowcaseConfirmBottomSheetOutput(title = parcel.readString()!!,
            items = parcel.createStringArrayList()!!, cta = parcel.readString()!!)
        return result
      }

      public override fun newArray(size: Int): Array<DocCaptureShowcaseConfirmBottomSheetOutput?> =
          arrayOfNulls(size)
    }
  }
}
