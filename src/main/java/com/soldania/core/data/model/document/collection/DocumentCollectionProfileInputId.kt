package com.soldania.core.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DocumentCollectionProfileInputId(
    val documentId: String? = null,
    val lastname: String,
    val firstname: String,
    val nationality: String?,
    val birthday: Date?,
    val gender: Int?,
    val birthPlace: String

): Parcelable {
    /**
     * Reads in writeToParcel order. The last name, first name and birth place must be non-null;
     * the document id, nationality and birthday may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readSerializable() as Date?,
        // The serialization does not handle null value for Int
        // So a workaround is applied here in order to get
        // back a null value when unparsing it.
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentId)
        parcel.writeString(lastname)
        parcel.writeString(firstname)
        parcel.writeString(nationality)
        parcel.writeSerializable(birthday)
        // The serialization does not handle null value for Int
        // So a workaround is applied here in order to get
        // back a null value when unparsing it.
        if (gender == null) {
            // A 0/1 flag goes before the value, so a null gender and a gender of 0 stay distinct.
            // For example, gender 2 writes 1 then 2, and null writes only 0.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gender)
        }
        parcel.writeString(birthPlace)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentCollectionProfileInputId> {
        override fun createFromParcel(parcel: Parcel): DocumentCollectionProfileInputId {
            return DocumentCollectionProfileInputId(parcel)
        }

        override fun newArray(size: Int): Array<DocumentCollectionProfileInputId?> {
            return arrayOfNulls(size)
        }
    }
}
