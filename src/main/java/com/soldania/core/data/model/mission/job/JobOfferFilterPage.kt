/*
 * Holds an ordered list of job offer filters and parcels it as a count followed by each filter's
 * own fields, which the private constructor reads back through JobOfferFilter.CREATOR.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

data class JobOfferFilterPage(
        val filters: List<JobOfferFilter>
) : Parcelable {

    private constructor(inputParcel: Parcel) : this(
            filters = List(inputParcel.readInt()) { i ->
                JobOfferFilter.CREATOR.createFromParcel(inputParcel)
            }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The count has to come first because the reader sizes the list from it; an empty list
            // writes only 0.
            writeInt(filters.size)
            filters.forEach { filter -> filter.writeToParcel(this, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<JobOfferFilterPage> {
        override fun createFromParcel(parcel: Parcel): JobOfferFilterPage = JobOfferFilterPage(parcel)

        override fun newArray(size: Int): Array<JobOfferFilterPage?> = arrayOfNulls(size)
    }

}
