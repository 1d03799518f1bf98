/*
 * Holds one status string from the network and passes it through a Parcel, where the only data
 * written is that string, read back in the same position by the creator.
 */
package com.soldania.feature.network.data.model.mission

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class MissionHomeOutput(
    @FieldOverride(name = "status")
    val status: String
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
    }

    class MissionHomeOutputCreator : Parcelable.Creator<MissionHomeOutput> {

        /**
         * The !! turns a null string read from the parcel into a NullPointerException instead of
         * building an item with no status.
         */
        override fun createFromParcel(parcel: Parcel) = MissionHomeOutput(parcel.readString()!!)

        override fun newArray(size: Int): Array<MissionHomeOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionHomeOutput> = MissionHomeOutputCreator()
    }
}
