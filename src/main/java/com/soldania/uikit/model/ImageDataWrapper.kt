/*
 * Lets a nullable ImageData cross a Parcel. writeParcelable stores the value and readParcelable
 * restores it, so a null value comes back as null.
 */
package com.soldania.uikit.model

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ImageData

data class ImageDataWrapper(val data: ImageData?): Parcelable {

    class ImageDataWrapperCreator : Parcelable.Creator<ImageDataWrapper> {
        /**
         * The class loader passed here is used to load the stored class while reading it back.
         */
        override fun createFromParcel(source: Parcel): ImageDataWrapper = ImageDataWrapper(
            source.readParcelable(ImageDataWrapper::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<ImageDataWrapper?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flags are passed through unchanged to the nested value's own write.
        dest.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageDataWrapper> = ImageDataWrapperCreator()
    }
}
