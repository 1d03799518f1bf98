/*
 * Describes one titled group of answer cells and serializes it as id, title, cell count, then each
 * cell, so it can be nested in a page's parcel. Nothing marks where one field ends, so the reader
 * must take values in exactly the order they were written.
 */
package com.soldania.core.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class WorkerPreferencesAnswerPickerSection(
    override val id: String,
    val sectionTitle: String,
    val sectionContent: List<WorkerPreferencesAnswerPickerCell>,
) : Parcelable, Identifiable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(sectionTitle)
        // The count tells createFromParcel how many cells to read back. An empty list writes 0 and
        // reads back as an empty list.
        dest.writeInt(sectionContent.size)
        for (cell in sectionContent) {
            cell.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkerPreferencesAnswerPickerSection> {
        override fun createFromParcel(parcel: Parcel) = WorkerPreferencesAnswerPickerSection(
            id = parcel.readString()!!,
            sectionTitle = parcel.readString()!!,
            sectionContent = run {
                val size = parcel.readInt()
                val add = ArrayList<WorkerPreferencesAnswerPickerCell>(size)
                repeat(size) {
                    add.add(WorkerPreferencesAnswerPickerCell.createFromParcel(parcel))
                }
                add
            },
        )

        override fun newArray(size: Int): Array<WorkerPreferencesAnswerPickerSection?> {
            return arrayOfNulls(size)
        }
    }
}
