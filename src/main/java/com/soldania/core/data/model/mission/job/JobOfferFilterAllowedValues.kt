/*
 * Holds an id and its display text and copies both through a Parcel as two strings, read back in
 * the order written; a null string in the parcel makes the !! reads throw.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class JobOfferFilterAllowedValues(
    override val id: String,
    val text: String
) : Parcelable, Identifiable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<JobOfferFilterAllowedValues> {
        override fun createFromParcel(source: Parcel): JobOfferFilterAllowedValues {
            return JobOfferFilterAllowedValues(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<JobOfferFilterAllowedValues?> {
            return arrayOfNulls(size)
        }
    }

}
