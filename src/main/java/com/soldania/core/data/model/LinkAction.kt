/*
 * Holds a type string and a value string and carries them through a Parcel. writeToParcel writes
 * type then value, and CREATOR calls the private constructor, which reads them in that order.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable

data class LinkAction(
    val type: String,
    val value: String,
) : Parcelable {

    /**
     * Both reads use !!, so a null string in either slot throws NullPointerException here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkAction> = object : Parcelable.Creator<LinkAction> {
            override fun createFromParcel(parcel: Parcel): LinkAction {
                return LinkAction(parcel)
            }

            override fun newArray(size: Int): Array<LinkAction?> {
                return arrayOfNulls(size)
            }


        }
    }

}
