/*
 * Pairs a question id with a Document and parcels both. The document's bytes come from its own
 * writeToParcel and are rebuilt by its own creator.
 */
package com.soldania.core.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.document.Document
import identity.Identifiable

data class WorkerPreferencesDocumentChipQuestion(
    val questionId: String,
    val document: Document,
) : Parcelable, Identifiable {

    /**
     * Identity comes from the document, not the question. Two chips for the same document under
     * different questions therefore share an id.
     */
    override val id: String
        get() = document.id

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(questionId)
        document.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<WorkerPreferencesDocumentChipQuestion> {
        override fun createFromParcel(parcel: Parcel) = WorkerPreferencesDocumentChipQuestion(
            questionId = parcel.readString()!!,
            document = Document.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<WorkerPreferencesDocumentChipQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
