/*
 * Groups three JobOfferListPageOutput sections, applied, closed and toBeCompleted, into one model
 * that is mapped from JSON and is also Parcelable. All three sections are required constructor
 * parameters, so none has a default. The parcel form is the three sections written one after
 * another, each by its own writeToParcel. CREATOR reads them back with
 * JobOfferListPageOutput.CREATOR in the same order.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobOfferListApplicationPageOutput(
    @FieldOverride(name = "applied")
    val applied: JobOfferListPageOutput,
    @FieldOverride(name = "closed")
    val closed: JobOfferListPageOutput,
    @FieldOverride(name = "toBeCompleted")
    val toBeCompleted: JobOfferListPageOutput,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (applied, closed, toBeCompleted) must match the read order in
     * createFromParcel. Swapping either side would load sections into the wrong fields, and
     * nothing would detect it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        this@JobOfferListApplicationPageOutput.applied.writeToParcel(parcel, flags)
        this@JobOfferListApplicationPageOutput.closed.writeToParcel(parcel, flags)
        this@JobOfferListApplicationPageOutput.toBeCompleted.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobOfferListApplicationPageOutput> =
            object : Parcelable.Creator<JobOfferListApplicationPageOutput> {
                override fun createFromParcel(parcel: Parcel): JobOfferListApplicationPageOutput = with(parcel) {
                    // Kotlin evaluates named arguments in the order they are written, so these
                    // three reads consume the parcel in the same sequence writeToParcel used.
                    return JobOfferListApplicationPageOutput(
                        applied = JobOfferListPageOutput.CREATOR.createFromParcel(parcel),
                        closed = JobOfferListPageOutput.CREATOR.createFromParcel(parcel),
                        toBeCompleted = JobOfferListPageOutput.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<JobOfferListApplicationPageOutput?> = arrayOfNulls(size)
            }
    }
}
