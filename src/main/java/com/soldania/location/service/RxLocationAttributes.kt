/*
 * Holds the settings for a location request as an immutable value that can pass through an Android
 * Parcel. writeToParcel writes the eight fields in a fixed order, and ParcelCreator reads them
 * back in that same order, so both lists must change together. CREATOR exposes the creator under
 * the static name the Parcelable framework looks up.
 */
package com.soldania.location.service

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit

data class RxLocationAttributes(
    val priority: Int = 100,
    val requestTimeOut: Long = TimeUnit.SECONDS.toMillis(20), // 20 Seconds of requesting Location
    val interval: Long = TimeUnit.SECONDS.toMillis(1),
    val fastestInterval: Long = TimeUnit.SECONDS.toMillis(1),
    val expirationTime: Long = Long.MAX_VALUE,
    val numUpdates: Int = 1,
    val smallestDisplacement: Float = 0f,
    val maxWaitTime: Long = TimeUnit.SECONDS.toMillis(1)
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format, and a write added or moved without the matching read shifts
     * every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(priority)
            writeLong(requestTimeOut)
            writeLong(interval)
            writeLong(fastestInterval)
            writeLong(expirationTime)
            writeInt(numUpdates)
            writeFloat(smallestDisplacement)
            writeLong(maxWaitTime)
        }
    }

    class ParcelCreator : Parcelable.Creator<RxLocationAttributes> {

        override fun createFromParcel(parcel: Parcel): RxLocationAttributes {
            // Kotlin evaluates named arguments in the order they are listed, so the reads follow
            // the same order as writeToParcel.
            return RxLocationAttributes(
                priority = parcel.readInt(),
                requestTimeOut = parcel.readLong(),
                interval = parcel.readLong(),
                fastestInterval = parcel.readLong(),
                expirationTime = parcel.readLong(),
                numUpdates = parcel.readInt(),
                smallestDisplacement = parcel.readFloat(),
                maxWaitTime = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RxLocationAttributes?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RxLocationAttributes> = ParcelCreator()

    }

}
