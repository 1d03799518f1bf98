/*
 * Links a question id and a file name to a FileData, and takes its identity from the file rather
 * than from questionId. Two entries for the same question with different files therefore have
 * different ids. It is parcelled as the two strings followed by the file as a nested Parcelable.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.FileData
import identity.Identifiable

data class HelpCenterContactCallFileChipQuestion(
    val questionId: String,
    val fileName: String,
    val file: FileData
) : Parcelable,
    Identifiable {

    companion object CREATOR : Parcelable.Creator<HelpCenterContactCallFileChipQuestion> {
        override fun createFromParcel(parcel: Parcel): HelpCenterContactCallFileChipQuestion {
            return HelpCenterContactCallFileChipQuestion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(HelpCenterContactCallFileChipQuestion::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<HelpCenterContactCallFileChipQuestion?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(questionId)
        dest.writeString(fileName)
        // writeParcelable records the file's class before its fields, unlike the inline writes
        // used for slot ranges.
        dest.writeParcelable(file, flags)
    }

    override val id: String
        get() = file.id
}
