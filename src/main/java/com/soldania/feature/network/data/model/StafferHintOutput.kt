/*
 * Models one staff hint, made of a name, position, title, description and a pointer to a picture
 * asset. The matching generated adapter reads it from JSON, and it is carried between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel form a pair, so fields must
 * be read back in exactly the order they are written.
 */
package com.soldania.feature.network.data.model

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.Pointer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class StafferHintOutput(
    @Json(name = "name") val name: String = "",
    @Json(name = "position") val position: String = "",
    @Json(name = "picture") val picture: Pointer<MobileAssetOutput>,
    @Json(name = "title") val title: String = "",
    @Json(name = "description") val description: String = "",
) : IziCoreNetworkObject(), Parcelable {
    /**
     * Mirrors writeToParcel field by field. A null string at any slot fails its !! and throws
     * rather than building a half-filled hint.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(StafferHintOutput::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    /**
     * Only the five constructor fields go into the parcel, so the type, objectId and className
     * inherited from IziCoreNetworkObject are not carried across.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(position)
        parcel.writeParcelable(picture, flags)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StafferHintOutput> {
        override fun createFromParcel(parcel: Parcel): StafferHintOutput = StafferHintOutput(parcel)
        override fun newArray(size: Int): Array<StafferHintOutput?> = arrayOfNulls(size)
    }
}
