/*
 * Carries the title of one worker value in a multi-select picker answer, decoded by its generated
 * Moshi adapter and passed as a Parcelable. Only title is written to the parcel and read back from
 * it.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput(
    @FieldOverride(name = "title") val title: String,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
    }

    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput> {
            // The non-null assertion throws when the parcel holds a null in place of the title.
            override fun createFromParcel(parcel: Parcel) = WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput?> = 
                arrayOfNulls(size)
        }
    }

}
