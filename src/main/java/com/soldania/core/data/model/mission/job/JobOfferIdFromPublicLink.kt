/*
 * Wraps a job offer id as a Parcelable, written and read as a single string. The !! on read throws
 * if the parcel held a null string.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

data class JobOfferIdFromPublicLink(
        val id: String
) : Parcelable {

    private constructor(inputParcel: Parcel) : this(id = inputParcel.readString()!!)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
        }
    }

    companion object CREATOR : Parcelable.Creator<JobOfferIdFromPublicLink> {
        override fun createFromParcel(parcel: Parcel): JobOfferIdFromPublicLink = JobOfferIdFromPublicLink(parcel)

        override fun newArray(size: Int): Array<JobOfferIdFromPublicLink?> = arrayOfNulls(size)

    }

}
