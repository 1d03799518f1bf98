/*
 * Holds seven weekday flags, Monday to Sunday, all required, that Moshi fills from JSON and
 * Android passes between components as a Parcelable. Each flag crosses the parcel as an int
 * because writeToParcel and the creator encode it by hand.
 */
package com.soldania.feature.network.data.model.mission.details

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MissionDetailTimeDaysOutput(
    @Json(name = "monday")
    val monday: Boolean,
    @Json(name = "tuesday")
    val tuesday: Boolean,
    @Json(name = "wednesday")
    val wednesday: Boolean,
    @Json(name = "thursday")
    val thursday: Boolean,
    @Json(name = "friday")
    val friday: Boolean,
    @Json(name = "saturday")
    val saturday: Boolean,
    @Json(name = "sunday")
    val sunday: Boolean
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        // Writes 1 for true and 0 for false, one int per day in Monday-to-Sunday order;
        // createFromParcel depends on that order.
        dest.writeInt(if (monday) 1 else 0)
        dest.writeInt(if (tuesday) 1 else 0)
        dest.writeInt(if (wednesday) 1 else 0)
        dest.writeInt(if (thursday) 1 else 0)
        dest.writeInt(if (friday) 1 else 0)
        dest.writeInt(if (saturday) 1 else 0)
        dest.writeInt(if (sunday) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionDetailTimeDaysOutput> = TimeDaysOutputCreator()
    }

    class TimeDaysOutputCreator : Parcelable.Creator<MissionDetailTimeDaysOutput> {
        override fun createFromParcel(parcel: android.os.Parcel): MissionDetailTimeDaysOutput {
            // Each readInt() != 0 maps back to a Boolean, so any non-zero int reads as true; the
            // arguments are positional, so the seventh read lands in sunday.
            return MissionDetailTimeDaysOutput(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MissionDetailTimeDaysOutput?> {
            return arrayOfNulls(size)
        }
    }
}
