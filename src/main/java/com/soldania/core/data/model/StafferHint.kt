/*
 * Holds four strings and an optional picture and moves them through a Parcel; writing and reading
 * must visit the fields in the same order, as the Parcel stores no field names.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable

data class StafferHint(
    val name: String,
    val position: String,
    val title: String,
    val description: String,
    val picture: ImageData?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(position)
        dest.writeString(title)
        dest.writeString(description)
        // A null picture is allowed here; it is read back using this class's class loader.
        dest.writeParcelable(picture, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StafferHint> {
        override fun createFromParcel(parcel: Parcel): StafferHint {
            // Each !! throws if a string slot in the Parcel held null.
            return StafferHint(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(StafferHint::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<StafferHint?> {
            return arrayOfNulls(size)
        }
    }
}
