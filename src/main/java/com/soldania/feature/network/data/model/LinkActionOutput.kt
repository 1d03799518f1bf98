/*
 * Holds a link action's type and value strings, both defaulting to empty, with a Moshi-generated
 * JSON adapter and support for travelling in an Android Parcel.
 */
package com.soldania.feature.network.data.model

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class LinkActionOutput(
    @FieldOverride(name = "type") val type: String = "",
    @FieldOverride(name = "value") val value: String = ""
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel holds only type and value, in this order; the inherited __type, objectId and
     * className are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<LinkActionOutput> {
        override fun createFromParcel(source: Parcel): LinkActionOutput {
            // Reads in the same order writeToParcel wrote; the non-null assertions throw if the
            // parcel holds a null string.
            return LinkActionOutput(
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out LinkActionOutput?> {
            return arrayOfNulls<LinkActionOutput?>(
                size
            )
        }
    }
}
