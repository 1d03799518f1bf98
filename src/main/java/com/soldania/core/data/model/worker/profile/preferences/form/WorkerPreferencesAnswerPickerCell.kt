/*
 * Carries one selectable answer, an id and its title, and flattens both into an Android Parcel so
 * it can travel inside a section's parcel stream.
 */
package com.soldania.core.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class WorkerPreferencesAnswerPickerCell(
    override val id: String,
    val title: String,
) : Parcelable, Identifiable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order, id then title, must match createFromParcel, and a null read back there fails
        // on the !! assertion.
        dest.writeString(id)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<WorkerPreferencesAnswerPickerCell> {
        override fun createFromParcel(parcel: Parcel) = WorkerPreferencesAnswerPickerCell(
            id = parcel.readString()!!,
            title = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<WorkerPreferencesAnswerPickerCell?> {
            return arrayOfNulls(size)
        }
    }
}
