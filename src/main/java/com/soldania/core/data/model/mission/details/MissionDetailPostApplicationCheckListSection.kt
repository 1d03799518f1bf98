/*
 * Serializes a titled list of post-application checklist items into a Parcel as id, title, item
 * count, then each item's own fields back to back. createFromParcel reads the same sequence and
 * uses the count to know how many items to rebuild.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.data.model.mission.preapplication.MissionDetailPostApplicationCheckList

import identity.Identifiable

data class MissionDetailPostApplicationCheckListSection(
    override val id: String,
    val title: String,
    val data: List<MissionDetailPostApplicationCheckList>
) : Identifiable, Parcelable {
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<MissionDetailPostApplicationCheckListSection> {
            override fun createFromParcel(parcel: Parcel): MissionDetailPostApplicationCheckListSection {
                val id = parcel.readString()!!
                val title = parcel.readString()!!

                // The count written by writeToParcel decides how many items follow; with 0 the
                // loop is skipped and the section gets an empty list.
                val size = parcel.readInt()
                // ArrayList(size) only presizes capacity; a negative count would throw
                // IllegalArgumentException here.
                val data: MutableList<MissionDetailPostApplicationCheckList> = ArrayList(size)
                repeat(size){
                    data.add(MissionDetailPostApplicationCheckList.CREATOR.createFromParcel(parcel))
                }
                return MissionDetailPostApplicationCheckListSection(
                    id,
                    title,
                    data
                )
            }

            override fun newArray(size: Int): Array<MissionDetailPostApplicationCheckListSection?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.title)
        // The size must come before the items because the items carry no delimiter of their own.
        parcel.writeInt(this.data.size)
        this.data.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
