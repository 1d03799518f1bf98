/*
 * Wraps a single hours string and copies it through a Parcel.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable

data class HelpCenterCallRequestSave(
    val hours: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hours)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HelpCenterCallRequestSave> {
        override fun createFromParcel(parcel: Parcel): HelpCenterCallRequestSave {
            // The string is non-null checked, so a Parcel holding a null string throws here
            // instead of building the object.
            return HelpCenterCallRequestSave(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HelpCenterCallRequestSave?> {
            return arrayOfNulls(size)
        }
    }
}
