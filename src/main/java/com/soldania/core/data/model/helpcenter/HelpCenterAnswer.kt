/*
 * Pairs an id and title with a link target and copies all three through a Parcel in a fixed order.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.LinkAction
import identity.Identifiable

data class HelpCenterAnswer(
    override val id: String,
    val title: String,
    val target: LinkAction
) : Identifiable, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // The target is written inline with no type tag or null marker, so it is read back
        // directly through LinkAction.CREATOR at this position.
        target.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HelpCenterAnswer> {
        override fun createFromParcel(parcel: Parcel): HelpCenterAnswer {
            return HelpCenterAnswer(
                parcel.readString()!!,
                parcel.readString()!!,
                LinkAction.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<HelpCenterAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
