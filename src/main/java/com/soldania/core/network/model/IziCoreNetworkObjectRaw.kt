/*
 * Holds an object's type, className and objectId exactly as the backend sends them, all required,
 * and carries them through a Parcel as three strings.
 */
package com.soldania.core.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class IziCoreNetworkObjectRaw(
    @param:Json(name = "__type") override var __type: String,
    @param:Json(name = "className") override var className: String,
    @param:Json(name = "objectId") override var objectId: String
): IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(__type)
        parcel.writeString(className)
        parcel.writeString(objectId)
    }

    companion object CREATOR : Parcelable.Creator<IziCoreNetworkObjectRaw> {
        /**
         * Reads the strings in the order writeToParcel wrote them; !! throws if a read yields
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = IziCoreNetworkObjectRaw(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<IziCoreNetworkObjectRaw?> = arrayOfNulls(size)
    }
}
