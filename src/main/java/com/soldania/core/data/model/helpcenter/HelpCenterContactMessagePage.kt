/*
 * Carries a message page's attached files and message text through a parcel by writing the file
 * count, then each file as a parcelable, then the text, and reading them back in that same order.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable

data class HelpCenterContactMessagePage(
    val fileList: Set<Parcelable>,
    val message: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpCenterContactMessagePage> =
            HelpCenterContactMessagePageCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(fileList.size)
        // Each file goes through writeParcelable, so its class name travels with its data.
        fileList.forEach {
            dest.writeParcelable(it, flags)
        }

        dest.writeString(message)
    }

    override fun describeContents(): Int = 0


    class HelpCenterContactMessagePageCreator : Parcelable.Creator<HelpCenterContactMessagePage> {
        override fun createFromParcel(parcel: Parcel): HelpCenterContactMessagePage {
            // The count must be read before the files and the message must be read last; otherwise
            // the string read would land inside file data.
            val size = parcel.readInt()
            // Entries are kept as read, nulls included.
            val files = (0 until size).map {
                // Files are rebuilt with this class's class loader.
                parcel.readParcelable<Parcelable>(HelpCenterContactMessagePage::class.java.classLoader)
            }.toSet() as Set<Parcelable>

            return HelpCenterContactMessagePage(
                files,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HelpCenterContactMessagePage?> = arrayOfNulls(size)
    }
}
