/*
 * Holds one document record that Android components can pass as a Parcel, plus a flow-type enum
 * and a factory for unsaved drafts. The Parcel constructor reads fields in the same order
 * writeToParcel writes them, and CREATOR builds instances through it.
 */
package com.soldania.core.data.model.document

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.FileData
import identity.Identifiable
import java.util.Date

data class Document(
    override val id: String,
    val title: String,
    val type: String,
    val file: FileData,
    val preview: FileData?,
    val createdAt: Date = Date(),
) : Identifiable, Parcelable {
    enum class FlowType {
        DOC_CAPTURE,
        DOC_COLLECTION;
    }

    /**
     * The reads forced with !! throw if id, title, type or file come back null; only preview may
     * be read as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(Document::class.java.classLoader)!!,
        parcel.readParcelable(Document::class.java.classLoader),
        parcel.readSerializable() as Date,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeParcelable(file, flags)
        parcel.writeParcelable(preview, flags)
        parcel.writeSerializable(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Document> {
        override fun createFromParcel(parcel: Parcel): Document {
            return Document(parcel)
        }

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }

        /**
         * Joins name and suffix with a space, then trims: ("Passport", null) gives "Passport" and
         * ("Passport", "Back") gives "Passport Back"; preview is null and createdAt defaults to
         * the current time.
         */
        fun createDraft(
            documentName: String,
            suffix: String?,
            type: String,
            file: FileData,
        ): Document {
            return Document(
                "",
                "$documentName ${suffix ?: ""}".trim(),
                type,
                file,
                null,
            )
        }
    }
}
