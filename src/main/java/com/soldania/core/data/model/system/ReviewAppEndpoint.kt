/*
 * Holds an id, endpoint and country, all non-null strings, which travel both as Parcel data and as
 * JSON. The Moshi annotation makes Moshi use the generated ReviewAppEndpointJsonAdapter, while
 * writeToParcel and the private constructor share the order id, endpoint, country.
 */
package com.soldania.core.data.model.system

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewAppEndpoint(
    override val id: String,
    val endpoint: String,
    val country: String
) : Parcelable, Identifiable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ReviewAppEndpoint> =
            object : Parcelable.Creator<ReviewAppEndpoint> {
                override fun createFromParcel(source: Parcel) = ReviewAppEndpoint(source)
                override fun newArray(size: Int) = arrayOfNulls<ReviewAppEndpoint?>(size)
            }
    }

    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        endpoint = parcel.readString()!!,
        country = parcel.readString()!!
    )

    /**
     * with(parcel) returns the result of the last writeString, Unit, which matches the override's
     * return type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            writeString(id)
            writeString(endpoint)
            writeString(country)
        }

    override fun describeContents(): Int {
        return 0
    }
}
