/*
 * Describes an image by id and title, plus optional files for an SVG and five density buckets from
 * mdpi to xxxhdpi. The companion builds instances from a single FileData or a drawable resource
 * id. It places that one file in every density slot and leaves svg null. Instances are parcelled
 * field by field.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class ImageData constructor(
    override val id: String,
    val title: String,
    val svg: FileData?,
    val mdpi: FileData?,
    val hdpi: FileData?,
    val xhdpi: FileData?,
    val xxhdpi: FileData?,
    val xxxhdpi: FileData?
) : Parcelable, Identifiable {
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel. Each nullable slot goes
     * through writeParcelable, so a null survives the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeParcelable(svg, flags)
        dest.writeParcelable(mdpi, flags)
        dest.writeParcelable(hdpi, flags)
        dest.writeParcelable(xhdpi, flags)
        dest.writeParcelable(xxhdpi, flags)
        dest.writeParcelable(xxxhdpi, flags)
    }

    companion object ImageDataFactory {

        @JvmField
        val CREATOR: Parcelable.Creator<ImageData> = object : Parcelable.Creator<ImageData> {
            // Both strings are asserted non-null. The six file slots are read with ImageData's
            // class loader, in order from svg to xxxhdpi.
            override fun createFromParcel(parcel: Parcel): ImageData = ImageData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(ImageData::class.java.classLoader),
                parcel.readParcelable(ImageData::class.java.classLoader),
                parcel.readParcelable(ImageData::class.java.classLoader),
                parcel.readParcelable(ImageData::class.java.classLoader),
                parcel.readParcelable(ImageData::class.java.classLoader),
                parcel.readParcelable(ImageData::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<ImageData?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun fromResourceId(resourceId: Int): ImageData =
            ImageData.fromFile(DrawableResourceFileData(resourceId))

        // The same under the names that some callers use.
        @JvmStatic
        fun fromResource(resourceId: Int): ImageData = fromResourceId(resourceId)

        @JvmStatic
        fun ofResourceId(resourceId: Int): ImageData = fromResourceId(resourceId)

        /**
         * Id and title come from file.toString(), so resource id 5 gives the data-class text
         * "DrawableResourceFileData(resourceId=5)", not "5".
         */
        fun fromFile(file: FileData): ImageData =
            ImageData(file.toString(), file.toString(), null, file, file, file, file, file)
    }
}
