/*
 * Parcels a job title under its own wrapper id: the id string goes first, and then the wrapped
 * JobTitle writes its fields inline into the same Parcel.
 */
package com.soldania.core.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class JobTitleListWrapper(
    override val id: String,
    val job: JobTitle
) : Parcelable, Identifiable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        job.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobTitleListWrapper> {
        override fun createFromParcel(parcel: Parcel): JobTitleListWrapper {
            return JobTitleListWrapper(
                parcel.readString()!!,
                JobTitle.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<JobTitleListWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
