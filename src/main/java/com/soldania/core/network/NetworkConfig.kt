/*
 * Holds two integer settings, defaulting to 3 and 2, and carries them across Android parcels as
 * two ints.
 */
package com.soldania.core.network

import android.os.Parcel
import android.os.Parcelable

data class NetworkConfig(
    val retryCount: Int = 3,
    val backoffInterval: Int = 2
) : Parcelable {

    /**
     * Writes retryCount and then backoffInterval, and createFromParcel passes them positionally to
     * the constructor, so this order must match the constructor's parameter order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(retryCount)
        parcel.writeInt(backoffInterval)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NetworkConfig> {
            override fun createFromParcel(parcel: Parcel) = NetworkConfig(parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<NetworkConfig>(size)
        }
    }
}
