/*
 * Carries a start and an end time as two integers under the JSON names startTime and endTime, with
 * 0 as the default for either. It can also pass through an Android Parcel.
 */
package com.soldania.feature.network.data.model

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class TimeRangeOutput(
    @FieldOverride(
        name = "startTime",
    ) val startTime: Int = 0,
    @FieldOverride(
        name = "endTime",
    ) val endTime: Int = 0,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The two ints are written in this order and read back by position in createFromParcel, so
        // both methods must keep the same order or the values swap.
        parcel.writeInt(startTime)
        parcel.writeInt(endTime)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<TimeRangeOutput> {
                override fun createFromParcel(source: Parcel) =
                    TimeRangeOutput(
                        source.readInt(),
                        source.readInt(),
                    )

                override fun newArray(size: Int): Array<TimeRangeOutput?> = arrayOfNulls(size)
            }
    }
}
