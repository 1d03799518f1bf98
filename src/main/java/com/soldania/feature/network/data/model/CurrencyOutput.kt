/*
 * Holds a currency amount: a numeric value, a type string and an isCents flag. Moshi reads and
 * writes it through CurrencyOutputJsonAdapter, and it is written to and read from a Parcel by the
 * hand-written code below.
 */
package com.soldania.feature.network.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

/**
 * With generateAdapter = true, Moshi looks up the adapter class named CurrencyOutputJsonAdapter in
 * this package.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
data class CurrencyOutput(
    @FieldOverride(name = "value")
    val value: Float = 0f,
    @FieldOverride(name = "type")
    val type: String = "",
    @FieldOverride(name = "isCents")
    val isCents: Boolean = false,
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order (float, string, then int) must match the read order in createFromParcel,
        // or the fields will be read from the wrong positions.
        dest.writeFloat(value)
        dest.writeString(type)
        // The Boolean is stored as an int, 1 or 0, and is read back as true for any non-zero
        // value.
        dest.writeInt(if (isCents) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CurrencyOutput> {
        override fun createFromParcel(parcel: Parcel): CurrencyOutput {
            return CurrencyOutput(
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CurrencyOutput?> = arrayOfNulls(size)
    }
}
