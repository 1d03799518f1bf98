/*
 * Pairs a GDPR consent category with its granted flag. It can be serialized through Moshi and
 * through Android parcels.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GdprConsent(val type: GdprConsentType, val value: Boolean) : Parcelable {
    override fun describeContents() = 0

    /**
     * The type is written as its enum name and the flag as 1 or 0. createFromParcel reads them in
     * the same order, and valueOf throws on an unknown name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(if (value) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GdprConsent> {
        override fun createFromParcel(parcel: Parcel): GdprConsent = GdprConsent(
            GdprConsentType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<GdprConsent?> = arrayOfNulls(size)
    }
}
