/*
 * Holds the sections of an answer picker and an optional info block, and writes them into a Parcel
 * as a counted list followed by a presence flag. createFromParcel reads the same fields back in
 * the same order and hands each section to that section's own creator.
 */
package com.soldania.core.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo

data class WorkerPreferencesAnswerPickerPage(
    val sections: List<WorkerPreferencesAnswerPickerSection>,
    val blocInfo: DSBlocInfo?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(dest, flags)
        }
        // The presence flag is 1 followed by the block, or 0 on its own. For example, two sections
        // and no block write 2, then both sections, then 0.
        blocInfo?.let {
            dest.writeInt(1)
            blocInfo.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkerPreferencesAnswerPickerPage> {
        override fun createFromParcel(parcel: Parcel) = WorkerPreferencesAnswerPickerPage(
            sections = run {
                val size = parcel.readInt()
                val add = ArrayList<WorkerPreferencesAnswerPickerSection>(size)
                repeat(size) {
                    add.add(WorkerPreferencesAnswerPickerSection.createFromParcel(parcel))
                }
                add
            },
            blocInfo = if (parcel.readInt() == 0) null else DSBlocInfo.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<WorkerPreferencesAnswerPickerPage?> {
            return arrayOfNulls(size)
        }
    }
}
