/*
 * Flattens a personal document entry into an Android Parcel and rebuilds it from one. The
 * secondary constructor reads fields in exactly the order writeToParcel writes them. CREATOR
 * exposes that constructor to the framework and to PersonalDocumentPageSection, which nests these
 * entries.
 */
package com.soldania.core.data.model.document.personal

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus
import identity.Identifiable

data class PersonalDocument(
    override val id: String,
    val title: String,
    val type: String,
    val document: Document?,
    val status: DocumentCollectionDocumentStatus,
    val isReadOnly: Boolean,
    val flowType: Document.FlowType
): Identifiable, Parcelable {
    /**
     * Changes to field order or encoding here must be mirrored in writeToParcel. The !! assertions
     * throw if a string arrives null, and valueOf throws on an enum name it does not know.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Document.CREATOR.createFromParcel(parcel),
        DocumentCollectionDocumentStatus.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        Document.FlowType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(type)
        // An int marker comes before the optional document: 0 means null and nothing follows,
        // while 1 means the nested document's own fields follow.
        if (document == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            document.writeToParcel(dest, flags)
        }
        dest.writeString(status.name)
        dest.writeInt(if (isReadOnly) 1 else 0)
        dest.writeString(flowType.name)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalDocument> {
        override fun createFromParcel(parcel: Parcel): PersonalDocument {
            return PersonalDocument(parcel)
        }

        override fun newArray(size: Int): Array<PersonalDocument?> {
            return arrayOfNulls(size)
        }
    }
}
