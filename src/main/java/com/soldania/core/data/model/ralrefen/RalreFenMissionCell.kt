package com.soldania.core.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class RalreFenMissionCell(
    override val id: String,
    val title: String,
    val subtitle: String,
) : Identifiable, Parcelable{

    /**
     * Reads id, title and subtitle in the order writeToParcel writes them. All three must be
     * non-null, or "!!" throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    /**
     * The order must match the private constructor; otherwise fields come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RalreFenMissionCell> {
        override fun createFromParcel(parcel: Parcel): RalreFenMissionCell {
            return RalreFenMissionCell(parcel)
        }

        override fun newArray(size: Int): Array<RalreFenMissionCell?> {
            return arrayOfNulls(size)
        }
    }
}
