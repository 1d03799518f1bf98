package com.soldania.core.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class WorkerPreferencesMelnoZaSection(
    override val id: String,
    val sectionTitle: String,
    val sectionContent: List<WorkerPreferencesMelnoZaCell>,
) : Parcelable, Identifiable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(sectionTitle)
        // The count follows the title. For example, one cell writes id, sectionTitle, 1, the
        // cell's id, then the cell's title.
        dest.writeInt(sectionContent.size)
        for (cell in sectionContent) {
            cell.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkerPreferencesMelnoZaSection> {
        /**
         * Fields are read in the order written, and a null string from the parcel throws.
         */
        override fun createFromParcel(parcel: Parcel) = WorkerPreferencesMelnoZaSection(
            id = parcel.readString()!!,
            sectionTitle = parcel.readString()!!,
            sectionContent = run {
                val size = parcel.readInt()
                val add = ArrayList<WorkerPreferencesMelnoZaCell>(size)
                repeat(size) {
                    add.add(WorkerPreferencesMelnoZaCell.createFromParcel(parcel))
                }
                add
            },
        )

        override fun newArray(size: Int): Array<WorkerPreferencesMelnoZaSection?> {
            return arrayOfNulls(size)
        }
    }
}
