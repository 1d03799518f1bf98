/*
 * Holds a titled list of checklist documents and passes it through a Parcel as title, count, then
 * each document in turn.
 */
package com.soldania.core.data.model.document.checklist

import android.os.Parcel
import android.os.Parcelable

data class DocumentCheckListSection(
    val title: String,
    val content: List<DocumentCheckListDocument>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(content.size)
        for (document in content) {
            // Written inline without a null marker, so every document must be non-null and is read
            // back only through DocumentCheckListDocument.CREATOR.
            document.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentCheckListSection> {
        override fun createFromParcel(parcel: Parcel): DocumentCheckListSection {
            val title = parcel.readString()
            val count = parcel.readInt()
            val content = ArrayList<DocumentCheckListDocument>(count)
            repeat(count) {
                content.add(DocumentCheckListDocument.CREATOR.createFromParcel(parcel))
            }
            // The title is null-checked only here, after all documents have been consumed.
            return DocumentCheckListSection(title!!, content)
        }

        override fun newArray(size: Int): Array<DocumentCheckListSection?> {
            return arrayOfNulls(size)
        }
    }
}
