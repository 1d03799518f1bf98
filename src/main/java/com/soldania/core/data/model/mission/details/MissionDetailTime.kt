/*
 * Describes when a mission takes place: optional duration, selected weekdays, a date string,
 * optional hours, a day/night status and optional bloc info. writeToParcel and createFromParcel
 * share a fixed field order, with an int flag of 0 or 1 written before each of the two optional
 * nested objects.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.data.model.ds.DSBlocInfo

import identity.Identifiable

data class MissionDetailTime(
    override val id: String,
    val duration: MissionDetailTimeDuration?,
    val days: MissionDetailTimeDays,
    val date: String,
    val hours: String?,
    val status: Status,
    val blocInfo : DSBlocInfo?
) : Identifiable, Parcelable {

    enum class Status {
        DAY,
        NIGHT,
        BOTH
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<MissionDetailTime> {
            override fun createFromParcel(parcel: Parcel): MissionDetailTime {
                // Arguments are evaluated in order, so each presence flag is read just before the
                // object it guards; a flag of 0 leaves that slot null and reads nothing more.
                return MissionDetailTime(
                    parcel.readString()!!,
                    if(parcel.readInt() == 0){ null }else{ MissionDetailTimeDuration.CREATOR.createFromParcel(parcel) },
                    MissionDetailTimeDays.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    Status.valueOf(parcel.readString()!!),
                    if(parcel.readInt() == 0){ null }else{ DSBlocInfo.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<MissionDetailTime?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        if(duration == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            duration.writeToParcel(parcel,flags)
        }
        days.writeToParcel(parcel,flags)
        parcel.writeString(this.date)
        // writeString accepts null and readString returns it, so the optional hours need no
        // separate flag.
        parcel.writeString(this.hours)
        // Status.valueOf on the reading side throws IllegalArgumentException for any name other
        // than DAY, NIGHT or BOTH.
        parcel.writeString(this.status.name)
        if(blocInfo == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            blocInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
