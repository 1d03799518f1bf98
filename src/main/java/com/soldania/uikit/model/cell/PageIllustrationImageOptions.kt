/*
 * Holds how a page illustration image is scaled, aligned and optionally bordered, and makes these
 * options Parcelable by hand. The two enums are written as their names and rebuilt with valueOf.
 * The border uses @Parcelize and is written as a nested Parcelable that may be null.
 */
package com.soldania.uikit.model.cell

import android.os.Parcel
import android.os.Parcelable
import com.soldania.uikit.model.ThemeColor
import kotlinx.parcelize.Parcelize

data class PageIllustrationImageOptions(
    val contentScale: ContentScale = ContentScale.Fit,
    val alignment: Alignment = Alignment.Center,
    val borderType: BorderType? = null,
) : Parcelable {
    enum class ContentScale {
        Fit,
        Crop
    }

    enum class Alignment {
        Center,
        TopCenter,
        BottomCenter
    }

    sealed interface BorderType : Parcelable {
        @Parcelize
        data object Dashed : BorderType

        @Parcelize
        data class Solid(
            val color: ThemeColor = ThemeColor.GREY,
            val width: Int = 1
        ) : BorderType
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Storing names instead of ordinals lets the constants be reordered without breaking
        // parcels. Renaming a constant, however, makes valueOf throw IllegalArgumentException on
        // read.
        dest.writeString(contentScale.name)
        dest.writeString(alignment.name)
        dest.writeParcelable(borderType, flags)
    }

    companion object CREATOR : Parcelable.Creator<PageIllustrationImageOptions> {
        override fun createFromParcel(parcel: Parcel): PageIllustrationImageOptions {
            return PageIllustrationImageOptions(
                contentScale = ContentScale.valueOf(parcel.readString()!!),
                alignment = Alignment.valueOf(parcel.readString()!!),
                borderType = parcel.readParcelable(PageIllustrationImageOptions::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<PageIllustrationImageOptions?> {
            return arrayOfNulls(size)
        }
    }
}
