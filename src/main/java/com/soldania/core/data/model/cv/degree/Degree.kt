/*
 * Holds a degree and its optional type, and writes it to and reads it from an Android Parcel.
 * createFromParcel reads in the same order that writeToParcel writes: id, title, typeId, then a
 * 0/1 flag, with the type's fields following only when the flag is 1.
 */
package com.soldania.core.data.model.cv.degree

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class Degree(
            override val id: String,
    val title: String,
    val typeId: String,
    val type: DegreeType?,
) : Parcelable,
    Identifiable {

    /**
     * Matches on id and typeId only and ignores title and type. A null argument yields false,
     * because degree?.id is then null and never equals the non-null id.
     */
    fun matchesDegree(degree: Degree?): Boolean {

      return  this.id == degree?.id && this.typeId == degree.typeId
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(typeId)
        if (type == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            type.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Degree> {
        override fun createFromParcel(parcel: Parcel): Degree = Degree(
            id = parcel.readString()!!,
            title = parcel.readString()!!,
            typeId = parcel.readString()!!,
            type = if (parcel.readInt() == 0) null else DegreeType.createFromParcel(
                parcel
            )
        )

        override fun newArray(size: Int): Array<Degree?> = arrayOfNulls(size)
    }
}
