/*
 * Describes one checklist entry with an id, title, type and mandatory flag, and carries it through
 * a Parcel in a fixed field order.
 */
package com.soldania.core.data.model.document.checklist

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class DocumentCheckListDocument(
    override val id: String,
    val title: String,
    val documentType: String,
    val isMandatory: Boolean
) : Identifiable, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(documentType)
        // The flag is stored as an int, 1 or 0; reading treats any non-zero value as true.
        dest.writeInt(if (isMandatory) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentCheckListDocument> {
        override fun createFromParcel(parcel: Parcel): DocumentCheckListDocument {
            // Reads follow the write order exactly; each !! throws on a null string.
            return DocumentCheckListDocument(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DocumentCheckListDocument?> {
            return arrayOfNulls(size)
        }
    }
}
