/*
 * Parcels a full mission detail page: two ids, a display order of section keys, three required
 * sections and five optional ones. writeToParcel emits everything in a fixed sequence, and
 * createFromParcel reads it back in exactly that sequence, so any field that is added, removed or
 * moved must be changed in both methods. Required sections are written inline by their own
 * writeToParcel. Each optional section is preceded by an int flag, 1 when present and 0 when null.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable

data class MissionDetailPage(
    val shiftId: String,
    val parentMissionId: String,
    val order: List<SectionKey>,
    val header: MissionDetailHeaderSection,
    val time: MissionDetailTimeSection,
    val salary: MissionDetailSalarySection,
    val address: MissionDetailAddressSection?,
    val postApplicationCheckList: MissionDetailPostApplicationCheckListSection?,
    val perks: MissionDetailPerksSection?,
    val instructions: MissionDetailInstructionListSection?,
    val quizzes: MissionDetailQuizListSection?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shiftId)
        dest.writeString(parentMissionId)

        // Order is written as a count followed by each key's name. For example, [HEADER, TIME]
        // gives 2, "HEADER", "TIME"; an empty order writes only 0.
        dest.writeInt(order.size)
        order.forEach { dest.writeString(it.name) }

        // Header, time and salary are non-null, so they carry no presence flag and are read back
        // unconditionally.
        header.writeToParcel(dest, flags)
        time.writeToParcel(dest, flags)
        salary.writeToParcel(dest, flags)

        // Each optional section gets a 1 before its data, or a lone 0 when null, so the reader
        // knows whether to parse a section or move on to the next flag.
        if (address != null) {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        } else dest.writeInt(0)

        if (postApplicationCheckList != null) {
            dest.writeInt(1)
            postApplicationCheckList.writeToParcel(dest, flags)
        } else dest.writeInt(0)

        if (perks != null) {
            dest.writeInt(1)
            perks.writeToParcel(dest, flags)
        } else dest.writeInt(0)

        if (instructions != null) {
            dest.writeInt(1)
            instructions.writeToParcel(dest, flags)
        } else dest.writeInt(0)

        if (quizzes != null) {
            dest.writeInt(1)
            quizzes.writeToParcel(dest, flags)
        } else dest.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MissionDetailPage> {
        override fun createFromParcel(parcel: Parcel): MissionDetailPage {
            val shiftId = parcel.readString()!!
            val parentMissionId = parcel.readString()!!

            val orderSize = parcel.readInt()
            val order = ArrayList<SectionKey>(orderSize)
            for (i in 0 until orderSize) {
                val thisKey = parcel.readString()!!
                // valueOf throws if a stored name is no longer a SectionKey constant.
                order.add(SectionKey.valueOf(thisKey))
            }

            val header = MissionDetailHeaderSection.CREATOR.createFromParcel(parcel)
            val time = MissionDetailTimeSection.CREATOR.createFromParcel(parcel)
            val salary = MissionDetailSalarySection.CREATOR.createFromParcel(parcel)

            // Any nonzero flag counts as present. These reads must follow the same sequence as the
            // writes: address, postApplicationCheckList, perks, instructions, quizzes.
            val address = if (parcel.readInt() == 0) null
            else MissionDetailAddressSection.CREATOR.createFromParcel(parcel)

            val postApplicationCheckList = if (parcel.readInt() == 0) null
            else MissionDetailPostApplicationCheckListSection.CREATOR.createFromParcel(parcel)

            val perks = if (parcel.readInt() == 0) null
            else MissionDetailPerksSection.CREATOR.createFromParcel(parcel)

            val instructions = if (parcel.readInt() == 0) null
            else MissionDetailInstructionListSection.CREATOR.createFromParcel(parcel)

            val quizzes = if (parcel.readInt() == 0) null
            else MissionDetailQuizListSection.CREATOR.createFromParcel(parcel)

            return MissionDetailPage(
                shiftId,
                parentMissionId,
                order,
                header,
                time,
                salary,
                address,
                postApplicationCheckList,
                perks,
                instructions,
                quizzes
            )
        }

        override fun newArray(size: Int): Array<MissionDetailPage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * These keys fill the order list and travel by name, so renaming one makes valueOf fail on a
     * parcel that was written with the old name.
     */
    enum class SectionKey {
        HEADER, POACL, TIME, ADDRESS, SALARY, PERKS, INSTRUCTIONS, QUIZ
    }
}
