/*
 * Writes a job title into an Android Parcel and rebuilds it from one. writeToParcel writes the id,
 * then the title, then the default flag, and CREATOR reads them back in that same order.
 */
package com.soldania.core.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class JobTitle(
    override val id: String,
    val title: String,
    val isDefault: Boolean
) : Parcelable, Identifiable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // The boolean is stored as an int, 1 or 0, and the reader treats any nonzero value as
        // true.
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobTitle> {
        override fun createFromParcel(parcel: Parcel): JobTitle {
            return JobTitle(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<JobTitle?> {
            return arrayOfNulls(size)
        }
    }
}
