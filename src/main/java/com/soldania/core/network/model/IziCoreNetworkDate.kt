/*
 * Models a JSON date object with an iso string and a __type tag that can only ever hold Date. Only
 * iso is parceled, since type cannot differ between instances.
 */
package com.soldania.core.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IziCoreNetworkDate(
    @Json(name = "iso")
    val iso: String,

    ) : Parcelable {
    /**
     * The check reads the incoming value, so any assignment of something other than Date
     * throws.
     */
    @Json(name = "__type")
    var type: String = "Date"
        set(value) {
            if (value != "Date") {
                error("type should be Date, found $value")
            }
            field = value
        }

    /**
     * type is declared outside the constructor, so it is also left out of equals, hashCode and
     * copy.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iso)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IziCoreNetworkDate> {
            override fun createFromParcel(parcel: Parcel) = IziCoreNetworkDate(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<IziCoreNetworkDate>(size)
        }
    }
}
