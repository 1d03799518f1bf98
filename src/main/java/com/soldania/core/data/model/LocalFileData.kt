/*
 * Wraps a single url string as a UrlFileData, so its id and MIME type come from that interface's
 * default getters, and parcels the url as its only field.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable

data class LocalFileData(
    override val url: String,
) : UrlFileData, Parcelable {

    /**
     * The !! makes a null url in the parcel throw rather than produce an object.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalFileData> = object : Parcelable.Creator<LocalFileData> {
            override fun createFromParcel(parcel: Parcel): LocalFileData {
                return LocalFileData(parcel)
            }

            override fun newArray(size: Int): Array<LocalFileData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
