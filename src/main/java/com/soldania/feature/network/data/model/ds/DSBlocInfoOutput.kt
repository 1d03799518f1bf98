/*
 * Holds an information block with a title, subtitle, severity and an optional action. It is read
 * from JSON through its generated adapter and passed as a Parcelable. writeToParcel writes the
 * three strings, then an int flag, then the action only if one is present. CREATOR reads the same
 * sequence, so the field order must match on both sides.
 */
package com.soldania.feature.network.data.model.ds

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class DSBlocInfoOutput(
    @FieldOverride(name = "title") val title: String = "",
    @FieldOverride(name = "subtitle") val subtitle: String = "",
    @FieldOverride(name = "severity") val severity: String = "",
    @FieldOverride(name = "action") val action: DSBlocInfoActionOutput? = null
) : IziCoreNetworkObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(severity)
        // The flag is 1 when an action follows and 0 when none does, which tells the reader
        // whether to call DSBlocInfoActionOutput.CREATOR.
        action?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DSBlocInfoOutput> = object : Parcelable.Creator<DSBlocInfoOutput> {
            override fun createFromParcel(parcel: Parcel): DSBlocInfoOutput {
                return DSBlocInfoOutput(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    (if (parcel.readInt() == 0) null else DSBlocInfoActionOutput.CREATOR.createFromParcel(parcel))
                )
            }

            override fun newArray(size: Int): Array<DSBlocInfoOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
