package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable

data class ContactMessagePage(
    val fileList: Set<Parcelable>,
    val message: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count precedes the files and the message comes last; the creator reads in the same
        // order.
        dest.writeInt(fileList.size)
        fileList.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(message)
    }

    class ContactMessagePageCreator : Parcelable.Creator<ContactMessagePage> {
        override fun createFromParcel(parcel: Parcel): ContactMessagePage {
            val fileListSize = parcel.readInt()
            val fileList = LinkedHashSet<Parcelable>(fileListSize)
            for (i in 0 until fileListSize) {
                // Each file is rebuilt from its recorded class name, resolved through this class
                // loader.
                fileList.add(parcel.readParcelable<Parcelable>(ContactMessagePage::class.java.classLoader)!!)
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
