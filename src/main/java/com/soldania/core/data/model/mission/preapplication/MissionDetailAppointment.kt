/*
 * Carries only an appointment id and parcels it as a single string, which is read back with !!, so
 * a null at that position throws.
 */
package com.soldania.core.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class MissionDetailAppointment(override val id: String) : Identifiable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // This one string is the whole layout that MissionDetailPostApplicationCheckList embeds
        // after its presence flag.
        writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionDetailAppointment> = object : Parcelable.Creator<MissionDetailAppointment> {

            override fun createFromParcel(parcel: Parcel): MissionDetailAppointment = with(parcel) {
                MissionDetailAppointment(id = readString()!!)
            }

            override fun newArray(size: Int): Array<MissionDetailAppointment?> = arrayOfNulls(size)
        }
    }
}
