/*
 * Models a picker answer that carries a single title, read from the JSON "title" key and passed
 * between Android components as a Parcelable. writeToParcel stores only the title string and
 * CREATOR reads it back in the same position.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(
    generateAdapter = true,
)
data class WorkerPreferencesAnswerPickerCellOutput(
    @param:FieldOverride(name = "title") val title: String,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Only title is written, so it is the only value a parcelled copy carries.
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerPreferencesAnswerPickerCellOutput> {
            // Reads the one string written by writeToParcel; the !! throws if the parcel holds a
            // null string there.
            override fun createFromParcel(parcel: Parcel) = WorkerPreferencesAnswerPickerCellOutput(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<WorkerPreferencesAnswerPickerCellOutput?>(size)
        }
    }
}
