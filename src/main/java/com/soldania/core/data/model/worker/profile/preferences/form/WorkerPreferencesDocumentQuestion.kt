/*
 * Links an id, a question id and a document capture id, and writes all three into a Parcel as
 * strings.
 */
package com.soldania.core.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class WorkerPreferencesDocumentQuestion(
    override val id: String,
    val questionId: String,
    val docCaptureId: String,
) : Parcelable, Identifiable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(questionId)
        dest.writeString(docCaptureId)
    }

    companion object CREATOR : Parcelable.Creator<WorkerPreferencesDocumentQuestion> {
        /**
         * Reads the strings back in write order. A null in any slot makes the !! assertion throw,
         * so every field must be written non-null.
         */
        override fun createFromParcel(parcel: Parcel) = WorkerPreferencesDocumentQuestion(
            id = parcel.readString()!!,
            questionId = parcel.readString()!!,
            docCaptureId = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<WorkerPreferencesDocumentQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
