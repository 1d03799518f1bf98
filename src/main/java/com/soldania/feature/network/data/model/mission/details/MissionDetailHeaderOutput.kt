/*
 * Carries the header of a mission's details: a title, a subtitle, a status and a type. All four
 * are non-null strings, but only title and subtitle have defaults, so status and type must always
 * be supplied. writeToParcel writes the four strings in declaration order, and CREATOR reads them
 * back in that same order.
 */
package com.soldania.feature.network.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class MissionDetailHeaderOutput(

    @FieldOverride(name = "title")
    val title: String = "",

    @FieldOverride(name = "subtitle")
    val subtitle: String = "",

    @FieldOverride(name = "status")
    val status: String,

    @FieldOverride(name = "type")
    val type: String,

    ) : IziCoreNetworkObject(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionDetailHeaderOutput> = object : Parcelable.Creator<MissionDetailHeaderOutput> {

            // Each !! can only fail if the parcel holds null at that position. Because
            // writeToParcel only writes non-null values, this cannot happen with parcels it
            // produced.
            override fun createFromParcel(source: Parcel) = with(source) {
                MissionDetailHeaderOutput(
                    title = readString()!!,
                    subtitle = readString()!!,
                    status = readString()!!,
                    type = readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<MissionDetailHeaderOutput?>(size)

        }
    }

    override fun describeContents() = 0

    /**
     * The order of these writes must match the order of the reads in createFromParcel; swapping
     * two of them would silently exchange their values on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(subtitle)
        writeString(status)
        writeString(type)
    }
}
