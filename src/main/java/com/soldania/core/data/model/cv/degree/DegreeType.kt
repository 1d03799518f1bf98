/*
 * Holds a degree type's id and title and parcels them as two strings, id first. Degree and
 * WorkerDegree call createFromParcel right after reading their own presence flag, so it must
 * consume exactly these two strings.
 */
package com.soldania.core.data.model.cv.degree

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class DegreeType(
            override val id: String,
    val title: String
) : Parcelable,
    Identifiable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<DegreeType> {
        override fun createFromParcel(parcel: Parcel): DegreeType {
            return DegreeType(
                id = parcel.readString()!!,
                title = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DegreeType?> = arrayOfNulls(size)
    }
}
