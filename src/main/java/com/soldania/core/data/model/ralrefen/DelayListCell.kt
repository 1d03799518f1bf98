/*
 * Carries one delay row through a Parcel: an id, a title and an optional subtitle, written as
 * three strings in a fixed order.
 */
package com.soldania.core.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class DelayListCell(
    override val id: String,
    val title: String,
    val subtitle: String?
) : Identifiable, Parcelable {

    /**
     * The subtitle, third in the order writeToParcel uses, is the only field read without !!, so
     * it is the only one allowed to be null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DelayListCell> {
        override fun createFromParcel(parcel: Parcel): DelayListCell {
            return DelayListCell(parcel)
        }

        override fun newArray(size: Int): Array<DelayListCell?> {
            return arrayOfNulls(size)
        }
    }

}
