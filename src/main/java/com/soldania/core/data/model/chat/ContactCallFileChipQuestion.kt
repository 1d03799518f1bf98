/*
 * Pairs a question id and file name with a FileData, and moves them through a Parcel by writing
 * and reading the three fields in the same order. Its identity comes from the attached file, not
 * from the question.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.FileData
import identity.Identifiable

data class ContactCallFileChipQuestion(
    val questionId: String,
    val fileName: String,
    val file: FileData,
): Parcelable, Identifiable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<FileData>(ContactCallFileChipQuestion::class.java.classLoader)!!,
    )

    /**
     * Two chips holding the same file report the same id, even when their question ids differ.
     */
    override val id: String
        get() = file.id

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionId)
        parcel.writeString(fileName)
        parcel.writeParcelable(file, flags)
    }

    companion object CREATOR : Parcelable.Creator<ContactCallFileChipQuestion> {
        override fun createFromParcel(parcel: Parcel): ContactCallFileChipQuestion {
            return ContactCallFileChipQuestion(parcel)
        }

        override fun newArray(size: Int): Array<ContactCallFileChipQuestion?> {
            return arrayOfNulls(size)
        }
    }

}
