/*
 * Holds a non-null title and subtitle that Moshi decodes through the matching generated adapter
 * and that Android can pass between components in a Parcel. writeToParcel writes the two strings,
 * and CREATOR hands out a ParcelCreator that rebuilds the object from them in the same order.
 */
package com.soldania.feature.network.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class AbsenceLateMissionCellOutput(
    @FieldOverride(name = "title") val title: String,
    @FieldOverride(name = "subtitle") val subtitle: String
) : IziCoreNetworkObject(), Parcelable {

    class ParcelCreator : Parcelable.Creator<AbsenceLateMissionCellOutput> {
        /**
         * Reads must follow the order writeToParcel writes: title, then subtitle. The !! holds
         * because both are written from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel) = AbsenceLateMissionCellOutput(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<AbsenceLateMissionCellOutput?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AbsenceLateMissionCellOutput> = ParcelCreator()
    }

    /**
     * Returns 0 because the parcel holds only two strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }
}
