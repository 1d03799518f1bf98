/*
 * Holds a phone and email pair read from the JSON keys of the same names. It can be passed through
 * an Android Parcel by writing and reading the two strings in one fixed order.
 */
package com.soldania.feature.network.data.model.system

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class BootFeatureDirectSupportOutput(
    @FieldOverride(name = "phone")
    val phone: String,
    @FieldOverride(name = "email")
    val email: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order, phone then email, must match the reads in CREATOR, which require each
     * string to be non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BootFeatureDirectSupportOutput> = object : Parcelable.Creator<BootFeatureDirectSupportOutput> {
            override fun createFromParcel(parcel: Parcel) = BootFeatureDirectSupportOutput(
                phone = parcel.readString()!!,
                email = parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<BootFeatureDirectSupportOutput>(size)
        }
    }
}
