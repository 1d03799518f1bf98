/*
 * Wraps a MissionDetailSalary with an id and title as an identified section, parcelling id, title
 * and then the salary's title and amount in one flat sequence.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable

import identity.Identifiable

data class MissionDetailSalarySection(
    override val id: String,
    val title: String,
    val data: MissionDetailSalary
) : Identifiable, Parcelable{
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<MissionDetailSalarySection> {
            override fun createFromParcel(parcel: Parcel): MissionDetailSalarySection {
                // The nested salary has no presence flag, so data is never absent; the salary
                // creator consumes the next string and float directly.
                return MissionDetailSalarySection(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    MissionDetailSalary.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MissionDetailSalarySection?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.title)
        data.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

}
