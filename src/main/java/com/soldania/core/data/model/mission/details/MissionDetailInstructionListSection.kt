/*
 * Parcels a titled, identified list of mission instructions as id, title, a count and then each
 * instruction in order. createFromParcel reads the same fields and rebuilds the list by calling
 * MissionInstruction.CREATOR once per counted entry.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.mission.MissionInstruction
import identity.Identifiable

data class MissionDetailInstructionListSection(
    override val id: String,
    val title: String,
    val data: List<MissionInstruction>
) : Identifiable, Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // The reader loops on this size prefix. For example, 3 is followed by three instruction
        // records, and 0 yields an empty list.
        dest.writeInt(data.size)

        // Instructions are written back to back with no separators, so each one must consume
        // exactly the bytes it wrote when read back.
        data.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MissionDetailInstructionListSection> {
        override fun createFromParcel(parcel: Parcel): MissionDetailInstructionListSection {
            val id = parcel.readString()!!
            val title = parcel.readString()!!

            val totalChildren = parcel.readInt()
            val children = ArrayList<MissionInstruction>(totalChildren)

            for (i in 0 until totalChildren) {
                val newChild = MissionInstruction.CREATOR.createFromParcel(parcel)
                children.add(newChild)
            }

            return MissionDetailInstructionListSection(id, title, children)
        }

        override fun newArray(size: Int): Array<MissionDetailInstructionListSection?> {
            return arrayOfNulls(size)
        }
    }
}
