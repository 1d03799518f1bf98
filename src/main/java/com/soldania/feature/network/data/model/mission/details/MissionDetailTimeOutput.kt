/*
 * Groups a mission's scheduling details: an optional duration, the weekday flags, a date, optional
 * hours, a status and optional bloc info. It is read from JSON through Moshi and passed as a
 * Parcel between Android components. Each nullable nested object is preceded in the parcel by an
 * int flag, 1 when present and 0 when absent. The creator reads that flag to decide whether to
 * parse the object.
 */
package com.soldania.feature.network.data.model.mission.details

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput

@JsonClass(generateAdapter = true)
data class MissionDetailTimeOutput(
    @Json(name = "duration") val duration: MissionDetailTimeDurationOutput? = null,
    @Json(name = "days") val days: MissionDetailTimeDaysOutput,
    @Json(name = "date") val date: String,
    @Json(name = "hours") val hours: String? = null,
    @Json(name = "status") val status: String,
    @Json(name = "blocInfo") val blocInfo: DSBlocInfoOutput? = null,
): IziCoreNetworkObject(), Parcelable {
    override fun describeContents() = 0

    /**
     * The write order is flag, duration, days, date, hours, status, flag, blocInfo.
     * createFromParcel reads the same sequence, so any change must be made on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(duration != null){
            parcel.writeInt(1)
        }else{
            parcel.writeInt(0)
        }
        // After a 0 flag nothing is written for duration, so the reader must skip parsing when it
        // reads 0.
        duration?.writeToParcel(parcel, flags)
        days.writeToParcel(parcel, flags)
        parcel.writeString(date)
        parcel.writeString(hours)
        parcel.writeString(status)
        if(blocInfo!= null){
            parcel.writeInt(1)
        }else{
            parcel.writeInt(0)
        }
        blocInfo?.writeToParcel(parcel, flags)
    }

    class ParcelCreator : Parcelable.Creator<MissionDetailTimeOutput> {
        /**
         * date and status are asserted non-null, so a parcel carrying null for either throws here.
         * hours may stay null.
         */
        override fun createFromParcel(source: Parcel): MissionDetailTimeOutput = MissionDetailTimeOutput(
            if(source.readInt()== 0) null else MissionDetailTimeDurationOutput.CREATOR.createFromParcel(source),
            MissionDetailTimeDaysOutput.CREATOR.createFromParcel(source),
            source.readString()!!,
            source.readString(),
            source.readString()!!,
            if(source.readInt()!= 0) DSBlocInfoOutput.CREATOR.createFromParcel(source) else null,
        )

        override fun newArray(size: Int): Array<MissionDetailTimeOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
