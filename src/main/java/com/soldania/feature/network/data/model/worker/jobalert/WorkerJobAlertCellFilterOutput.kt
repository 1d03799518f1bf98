/*
 * Holds a job-alert filter made of a search string and a nested location, and can be passed
 * between Android components through a Parcel.
 */
package com.soldania.feature.network.data.model.worker.jobalert

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(
    generateAdapter = true
)
data class WorkerJobAlertCellFilterOutput(
    @param:FieldOverride(
        name = "search"
    )
    val search: String,
    @param:FieldOverride(
        name = "location"
    )
    val location: WorkerJobAlertCellFilterLocationOutput
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // search comes first in the parcel, matching the first read in createFromParcel.
        dest.writeString(this.search)
        // The location is written inline with writeToParcel, without the class header that
        // writeParcelable adds, so it must be read back through the location CREATOR directly, as
        // createFromParcel does. Mixing the two styles would misalign every later read.
        this.location.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerJobAlertCellFilterOutput> = object :
            Parcelable.Creator<WorkerJobAlertCellFilterOutput> {
            override fun createFromParcel(parcel: Parcel): WorkerJobAlertCellFilterOutput =
                WorkerJobAlertCellFilterOutput(
                    search = parcel.readString()!!,
                    location =
                        WorkerJobAlertCellFilterLocationOutput.CREATOR.createFromParcel(parcel
                            )
                )

            override fun newArray(size: Int): Array<WorkerJobAlertCellFilterOutput?> =
                arrayOfNulls<WorkerJobAlertCellFilterOutput>(size)
        }
    }
}
