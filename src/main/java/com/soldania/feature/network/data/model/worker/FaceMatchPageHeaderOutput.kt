/*
 * Describes a page header: a title, an optional subtitle, a UTC date and a preformatted date
 * string. Its Moshi adapter builds it from JSON, and Android components can pass it as a
 * Parcelable. Reading and writing the parcel must use the same field order.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class FaceMatchPageHeaderOutput(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String? = null,
    @Json(name = "dateUTC")
    val dateUTC: Date,
    @Json(name = "dateWithLocaleAsAString")
    val dateWithLocaleAsAString: String
) : IziCoreNetworkObject(), Parcelable {
    /**
     * subtitle is the only field read without !!, so a null written for it comes back as null. The
     * other three throw if they are missing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readSerializable() as Date,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // The Date travels through Java serialization rather than as a plain number, and the
        // constructor casts it back to Date on read.
        parcel.writeSerializable(dateUTC)
        parcel.writeString(dateWithLocaleAsAString)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FaceMatchPageHeaderOutput> {
        override fun createFromParcel(parcel: Parcel): FaceMatchPageHeaderOutput {
            return FaceMatchPageHeaderOutput(parcel)
        }

        override fun newArray(size: Int): Array<FaceMatchPageHeaderOutput?> {
            return arrayOfNulls(size)
        }
    }
}
