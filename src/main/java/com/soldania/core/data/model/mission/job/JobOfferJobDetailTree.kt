/*
 * Describes a job detail node by id, title and index, and satisfies Identifiable through id. It
 * parcels the three fields as string, string, int, and the private constructor reads them in that
 * same order. Index defaults to 0 when not given.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class JobOfferJobDetailTree(
        override val id: String,
        val title: String,
        val index: Int = 0
) : Identifiable, Parcelable {

    /**
     * Both strings use !!, so a parcel with a null id or title throws here instead of building an
     * object.
     */
    private constructor(inputParcel: Parcel) : this(
            id = inputParcel.readString()!!,
            title = inputParcel.readString()!!,
            index = inputParcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(title)
            writeInt(index)
        }
    }

    companion object CREATOR : Parcelable.Creator<JobOfferJobDetailTree> {
        override fun createFromParcel(parcel: Parcel): JobOfferJobDetailTree = JobOfferJobDetailTree(parcel)

        override fun newArray(size: Int): Array<JobOfferJobDetailTree?> = arrayOfNulls(size)
    }

}
