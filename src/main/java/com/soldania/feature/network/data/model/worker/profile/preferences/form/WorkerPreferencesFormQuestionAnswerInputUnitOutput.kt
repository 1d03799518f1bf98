/*
 * Carries one input-unit answer option of a worker preferences form as three required strings. Its
 * generated Moshi adapter decodes it from JSON, and it moves between Android components as a
 * Parcelable, where writeToParcel and CREATOR must keep the same id, text, description order.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerPreferencesFormQuestionAnswerInputUnitOutput(
    @FieldOverride(name = "id") val id: String,
    @FieldOverride(name = "text") val text: String,
    @FieldOverride(name = "description") val description: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.text)
        dest.writeString(this.description)
    }

    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<WorkerPreferencesFormQuestionAnswerInputUnitOutput> {
            // Reads the strings back in the order writeToParcel wrote them, and a null string
            // fails the non-null assertion.
            override fun createFromParcel(parcel: Parcel) = WorkerPreferencesFormQuestionAnswerInputUnitOutput(
                parcel.readString()!!, 
                parcel.readString()!!, 
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<WorkerPreferencesFormQuestionAnswerInputUnitOutput?> = 
                arrayOfNulls(size)
        }
    }

}
