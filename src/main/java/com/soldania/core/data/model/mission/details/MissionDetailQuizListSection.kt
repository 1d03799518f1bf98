/*
 * Carries a titled list of SecurityTraining entries through a Parcel, writing id, title, entry
 * count and then each entry, and reading them back in that order in createFromParcel.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.data.model.secutraining.SecurityTraining

import identity.Identifiable

data class MissionDetailQuizListSection(
    override val id: String,
    val title: String,
    val data: List<SecurityTraining>
): Identifiable, Parcelable {

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<MissionDetailQuizListSection> {
            override fun createFromParcel(parcel: Parcel): MissionDetailQuizListSection {
                // Constructor arguments are evaluated left to right, so both strings are read
                // before the list, matching the write order.
                return MissionDetailQuizListSection(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    mutableListOf<SecurityTraining>().apply {
                        // The size is read inside apply, after both strings, and sets how many
                        // SecurityTraining entries are decoded; 0 yields an empty list.
                        val size = parcel.readInt()
                        repeat(size){
                            add(SecurityTraining.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<MissionDetailQuizListSection?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
