/*
 * Holds a titled LinkAction that can travel through a Parcel, with the title written first and the
 * action's fields inline after it.
 */
package com.soldania.core.data.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.LinkAction

data class UiCta(
    val title: String,
    val action: LinkAction,
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; the action has no presence marker, so it is never
     * null here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        LinkAction.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        action.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiCta> {

        override fun createFromParcel(parcel: Parcel): UiCta {
            return UiCta(parcel)
        }

        override fun newArray(size: Int): Array<UiCta?> {
            return arrayOfNulls(size)
        }
    }
}
