/*
 * Pairs an id with a question id and parcels them as two strings in that order. createFromParcel
 * reads them in the same order, so reordering only one side would swap the two values without any
 * error.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class HelpCenterContactCallFileQuestion(
    override val id: String,
    val questionId: String
) : Parcelable,
    Identifiable {
    companion object CREATOR : Parcelable.Creator<HelpCenterContactCallFileQuestion> {
        override fun createFromParcel(parcel: Parcel): HelpCenterContactCallFileQuestion {
            // The first string read becomes id and the second becomes questionId, and the !! makes
            // a null in either one throw.
            return HelpCenterContactCallFileQuestion(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HelpCenterContactCallFileQuestion?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(questionId)
    }
}
