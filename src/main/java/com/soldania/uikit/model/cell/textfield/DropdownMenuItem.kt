package com.soldania.uikit.model.cell.textfield

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ImageData
import java.io.Serializable

/**
 * One entry of a dropdown list cell (TextFieldDropdownWithListStemCell): the value it selects, its
 * label and an optional leading image.
 */
data class DropdownMenuItem(
    val value: Serializable,
    val title: CharSequence,
    val leadingImage: ImageData? = null,
) : Parcelable {

    /** The label the list shows. */
    val label: CharSequence get() = title

    /** The image the list shows before the label. */
    val icon: ImageData? get() = leadingImage

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(value)
        dest.writeString(title.toString())
        dest.writeParcelable(leadingImage, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DropdownMenuItem> {
            override fun createFromParcel(parcel: Parcel) = DropdownMenuItem(
                parcel.readSerializable() as Serializable,
                parcel.readString().orEmpty(),
                parcel.readParcelable(ImageData::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<DropdownMenuItem?> = arrayOfNulls(size)
        }
    }
}
