/*
 * Holds an optional iban and bic and carries them across Android parcels, while Moshi builds its
 * JSON adapter from the annotation. The parcel code and the creator must agree on field order.
 */
package com.soldania.feature.network.data.model.document.iban

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
public data class WorkerIbanParseOutput (
  @FieldOverride(name = "iban") public val iban: String? = null,
  @FieldOverride(name = "bic") public val bic: String? = null,
): IziCoreNetworkObject(), Parcelable {
  public override fun describeContents(): Int {
      return 0
  }

  /**
   * Only iban and bic are written, in this order, and createFromParcel reads them back in the same
   * order. The objectId, className and __type fields from the base class are not part of the
   * parcel.
   */
  public override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(this.iban)
      dest.writeString(this.bic)
  }

  public class ParcelCreator : Parcelable.Creator<WorkerIbanParseOutput> {
      public override fun createFromParcel(parcel: Parcel): WorkerIbanParseOutput {
          // The first readString yields iban and the second yields bic, matching the write order;
          // null strings come back as null.
          return WorkerIbanParseOutput(parcel.readString(), parcel.readString())
      }

      public override fun newArray(size: Int): Array<WorkerIbanParseOutput?> = arrayOfNulls(size)
  }

  public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<WorkerIbanParseOutput> = ParcelCreator()
  }
}
