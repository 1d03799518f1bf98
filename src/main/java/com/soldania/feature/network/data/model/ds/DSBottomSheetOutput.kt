/*
 * Holds the icon, title and description of a bottom sheet. It is read from JSON and passed between
 * Android components as a Parcelable. writeToParcel writes the three strings in order, and CREATOR
 * reads them back in that same order, so both must change together.
 */
package com.soldania.feature.network.data.model.ds

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class DSBottomSheetOutput(
    @FieldOverride(name = "icon") val icon: String = "",
    @FieldOverride(name = "title") val title: String = "",
    @FieldOverride(name = "description") val description: String = ""
) : IziCoreNetworkObject(), Parcelable {

    /**
     * The fields go out as icon, title, then description, and createFromParcel's positional
     * arguments assume this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DSBottomSheetOutput> = object : Parcelable.Creator<DSBottomSheetOutput> {
            override fun createFromParcel(parcel: Parcel): DSBottomSheetOutput {
                // The non-null assertions rely on the non-null strings that writeToParcel puts
                // into the parcel.
                return DSBottomSheetOutput(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DSBottomSheetOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
