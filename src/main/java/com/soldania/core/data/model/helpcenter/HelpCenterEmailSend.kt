/*
 * Holds an hours string and an hour count and moves them across Android Parcels. writeToParcel
 * writes hours and then slaInHours, and the private constructor must read them in that same order.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable

data class HelpCenterEmailSend(
    val hours: String,
    val slaInHours: Int
) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<HelpCenterEmailSend> =
            object : Parcelable.Creator<HelpCenterEmailSend> {
                override fun createFromParcel(source: Parcel) = HelpCenterEmailSend(source)
                override fun newArray(size: Int) = arrayOfNulls<HelpCenterEmailSend?>(size)
            }
    }

    /**
     * A null hours string read from the parcel makes !! throw.
     */
    private constructor(parcel: Parcel) : this(
        hours = parcel.readString()!!,
        slaInHours = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hours)
        parcel.writeInt(slaInHours)
    }

    override fun describeContents(): Int {
        return 0
    }
}
