/*
 * Holds one document record that a Moshi-generated adapter builds from JSON, and lets it travel
 * between Android components as a Parcelable. writeToParcel writes the six fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order, so the two must change
 * together.
 */
package com.soldania.feature.network.data.model.document

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkObject
import java.util.Date

@GenerateAdapterAnnotation(generateAdapter = true)
public data class DocumentOutput(
  @FieldOverride(name = "title")
  public val title: String = "",
  @FieldOverride(name = "type")
  public val type: String = "",
  @FieldOverride(name = "file")
  public val `file`: IziCoreNetworkFile =
      IziCoreNetworkFile("http://documents.example/cv_en.pdf"),
  @FieldOverride(name = "preview")
  public val preview: IziCoreNetworkFile? = null,
  @FieldOverride(name = "date")
  public val date: Date? = null,
  @FieldOverride(name = "createdAt")
  public val createdAt: String? = null,
) : IziCoreNetworkObject(), Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.title)
    dest.writeString(this.type)
    dest.writeParcelable(this.`file`, flags)
    dest.writeParcelable(this.preview, flags)
    // Date is Serializable, so a null or set date both round-trip here.
    dest.writeSerializable(this.date)
    dest.writeString(this.createdAt)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<DocumentOutput> = object : Parcelable.Creator<DocumentOutput>
        {
      public override fun createFromParcel(parcel: Parcel): DocumentOutput {
        // The !! on title, type and file relies on the writer emitting non-null values for them,
        // which the non-null property types ensure.
        val result = DocumentOutput(title = parcel.readString()!!, type = parcel.readString()!!,
            `file` = parcel.readParcelable<IziCoreNetworkFile>(DocumentOutput::class.java.classLoader)!!,
            preview = parcel.readParcelable<IziCoreNetworkFile>(DocumentOutput::class.java.classLoader),
            date = parcel.readSerializable() as Date?,
            createdAt = parcel.readString())
        return result
      }

      public override fun newArray(size: Int): Array<DocumentOutput?> = arrayOfNulls(size)
    }
  }
}
