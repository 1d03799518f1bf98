/*
 * Pairs a salary label with a Float amount and moves both through a Parcel, writing the title and
 * then the amount and reading them back in that order.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable

data class MissionDetailSalary(
    val title: String,
    val amount: Float
): Parcelable {

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<MissionDetailSalary> {
            override fun createFromParcel(parcel: Parcel): MissionDetailSalary {
                // A null title in the parcel makes readString()!! throw; the float is read only
                // after the string.
                return MissionDetailSalary(
                    parcel.readString()!!,
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<MissionDetailSalary?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeFloat(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

}
