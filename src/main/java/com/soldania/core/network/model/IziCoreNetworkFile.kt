/*
 * Models a JSON file object with url and name, both defaulting to empty strings, plus a __type tag
 * that starts as File. Parceling carries only url and name, in that order, and createFromParcel
 * reads them back positionally.
 */
package com.soldania.core.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IziCoreNetworkFile(
    @Json(name = "url")
    val url: String = "",
    @Json(name = "name")
    val name: String = ""
) : Parcelable {

    @Json(name = "__type")
    var type: String = "File"
        set(value) {
            if (field != "File") {
                error("type should be File, found $value")
            }
            field = value
        }

    /**
     * Being transient, localPath is left out of the generated JSON adapter. Being outside the
     * constructor, it is also left out of the parcel, equals and copy.
     */
    @Transient
    var localPath: String = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IziCoreNetworkFile> {
            override fun createFromParcel(parcel: Parcel): IziCoreNetworkFile {
                return IziCoreNetworkFile(
                    url = parcel.readString()!!,
                    name = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<IziCoreNetworkFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
