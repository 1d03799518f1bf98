/*
 * Holds a picker answer for the worker preferences form: a placeholder, a picker id and an
 * optional value title and id. It is read from JSON through its Moshi adapter and can travel in
 * Android parcels, writing and reading its four strings in one fixed order.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerPreferencesFormQuestionAnswerPickerOutput(
    @Json(name = "placeholder")
    val placeholder: String,
    @Json(name = "idPicker")
    val idPicker: String,
    @Json(name = "workerValueTitle")
    val workerValueTitle: String? = null,
    @Json(name = "workerValueId")
    val workerValueId: String? = null
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in that
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.placeholder)
        dest.writeString(this.idPicker)
        dest.writeString(workerValueTitle)
        dest.writeString(workerValueId)
    }

    companion object CREATOR : Parcelable.Creator<WorkerPreferencesFormQuestionAnswerPickerOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerPreferencesFormQuestionAnswerPickerOutput {
            // The two required strings are cast to non-null, so a parcel holding null for either
            // fails here; the two optional ones may come back null.
            return WorkerPreferencesFormQuestionAnswerPickerOutput(
                placeholder = parcel.readString() as String,
                idPicker = parcel.readString() as String,
                workerValueTitle = parcel.readString(),
                workerValueId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WorkerPreferencesFormQuestionAnswerPickerOutput?> {
            return arrayOfNulls(size)
        }
    }
}
