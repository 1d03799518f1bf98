package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable

data class DrawableResourceFileData(val resourceId: Int) : FileData {
    override val mimeType: String
        get() = "image/*"

    override val isImage: Boolean
        get() = true

    override val id: String
        get() = resourceId.toString()

    override fun describeContents() = 0

    /**
     * Only the int is written, so createFromParcel reads exactly one int back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resourceId)
    }

    companion object CREATOR : Parcelable.Creator<DrawableResourceFileData> {
        override fun createFromParcel(parcel: Parcel): DrawableResourceFileData =
            DrawableResourceFileData(parcel.readInt())

        override fun newArray(size: Int): Array<DrawableResourceFileData?> =
            arrayOfNulls(size)
    }
}
