/*
 * Carries a headline and a set of FileData items. It parcels the set's size, then each item
 * through writeParcelable, then the headline. The creator reads them back in exactly that order.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.FileData

data class ContactMessagePage(
    val existingFileSet: Set<FileData>,
    val headline: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The headline must follow the files; reading it first would treat the count and items as
        // string data.
        dest.writeInt(existingFileSet.size)
        existingFileSet.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(headline)
    }

    class ContactMessagePageCreator : Parcelable.Creator<ContactMessagePage> {
        override fun createFromParcel(parcel: Parcel): ContactMessagePage {
            val fileListSize = parcel.readInt()
            // With a count of 0 the loop does not run, the set stays empty, and the headline is
            // read next.
            val fileList = LinkedHashSet<FileData>(fileListSize)
            for (i in 0 until fileListSize) {
                fileList.add(parcel.readParcelable<FileData>(ContactMessagePage::class.java.classLoader)!!)
            }
            val message = parcel.readString()!!
            return ContactMessagePage(fileList, message)
        }

        override fun newArray(size: Int) = arrayOfNulls<ContactMessagePage>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactMessagePage> = ContactMessagePageCreator()
    }

}
