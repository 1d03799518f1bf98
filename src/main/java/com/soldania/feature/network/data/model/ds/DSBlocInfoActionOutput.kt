/*
 * Holds a block action made of a type, a title and a required link. It is read from JSON through
 * its generated adapter and passed between Android components as a Parcelable. writeToParcel
 * writes the two strings and then lets the link write itself. CREATOR reads them back in exactly
 * that order, so both sides must change together.
 */
package com.soldania.feature.network.data.model.ds

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.LinkActionOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class DSBlocInfoActionOutput(
    @FieldOverride(name = "type") val type: String = "",
    @FieldOverride(name = "title") val title: String = "",
    @FieldOverride(name = "link") val link: LinkActionOutput
) : IziCoreNetworkObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        // The link is written inline with no presence marker, which works only because it is
        // non-nullable. createFromParcel hands the same parcel position to
        // LinkActionOutput.CREATOR.
        link.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DSBlocInfoActionOutput> = object : Parcelable.Creator<DSBlocInfoActionOutput> {
            override fun createFromParcel(parcel: Parcel): DSBlocInfoActionOutput {
                return DSBlocInfoActionOutput(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    LinkActionOutput.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<DSBlocInfoActionOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
