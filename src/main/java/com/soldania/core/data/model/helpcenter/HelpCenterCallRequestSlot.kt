/*
 * Holds one call-request slot (an id, a display label and a TimeRange) and converts it to and from
 * an Android Parcel. Parcel fields are positional, so writeToParcel's order (id, label, then the
 * range's fields) must match the read order in createFromParcel.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.TimeRange
import identity.Identifiable

data class HelpCenterCallRequestSlot(
    override val id: String,
    val label: String,
    val range: TimeRange
) : Identifiable, Parcelable {
    companion object CREATOR : Parcelable.Creator<HelpCenterCallRequestSlot> {
        override fun createFromParcel(parcel: Parcel): HelpCenterCallRequestSlot {
            // The !! makes a missing string fail here with a NullPointerException, and the range's
            // fields are read straight from this parcel with no class header.
            return HelpCenterCallRequestSlot(
                parcel.readString()!!,
                parcel.readString()!!,
                TimeRange.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<HelpCenterCallRequestSlot?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        // The range writes its fields inline with no type marker, which is why the read side calls
        // TimeRange.CREATOR directly.
        range.writeToParcel(dest, flags)
    }
}
