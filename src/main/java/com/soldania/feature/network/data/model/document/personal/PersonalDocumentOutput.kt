/*
 * Describes one personal document entry, with a title, a type, an optional nested DocumentOutput,
 * a status, a readonly flag and a flowType, and flattens it into an Android Parcel and back.
 * status and flowType have no defaults, so every path that constructs one, JSON or parcel, must
 * supply them.
 */
package com.soldania.feature.network.data.model.document.personal

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.document.DocumentOutput

@GenerateAdapterAnnotation(generateAdapter = true)
public data class PersonalDocumentOutput (
  @FieldOverride(name = "title") public val title: String = "",
  @FieldOverride(name = "type") public val type: String = "",
  @FieldOverride(name = "document") public val document: DocumentOutput? = null,
  @FieldOverride(name = "status") public val status: String,
  @FieldOverride(name = "readonly") public val readonly: Boolean = false,
  @FieldOverride(name = "flowType") public val flowType: String,
): IziCoreNetworkObject(), Parcelable {
  public override fun describeContents(): Int {
      return 0
  }

  /**
   * The write order here is the read order in createFromParcel. A 0 or 1 marker comes before the
   * document so the reader knows whether nested document data follows, and readonly is stored as 1
   * or 0.
   */
  public override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(this.title)
      dest.writeString(this.type)
      if(this.document == null) {
          dest.writeInt(0)
      }
      else {
          dest.writeInt(1)
          this.document.writeToParcel(dest, flags)
      }
      dest.writeString(this.status)
      dest.writeInt(if(this.readonly) 1 else 0)
      dest.writeString(this.flowType)
  }

  public class ParcelCreator : Parcelable.Creator<PersonalDocumentOutput> {
      public override fun createFromParcel(parcel: Parcel): PersonalDocumentOutput {
          // The non-null assertions hold for parcels made by writeToParcel, because every string
          // written there comes from a non-null property.
          return PersonalDocumentOutput(parcel.readString()!!, parcel.readString()!!,
              if(parcel.readInt() == 0) null else DocumentOutput.CREATOR.createFromParcel(parcel),
              parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!)
      }

      public override fun newArray(size: Int): Array<PersonalDocumentOutput?> = arrayOfNulls(size)
  }

  public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<PersonalDocumentOutput> = ParcelCreator()
  }
}
