/*
 * Holds the list of filters for a job offer filter page. In a parcel the list is written as a
 * count followed by each filter's own record. Reading rebuilds the list by calling
 * JobOfferFilterOutput.CREATOR once per counted item.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobOfferFilterPageOutput(
    @FieldOverride(name = "filters") val filters: List<JobOfferFilterOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: three filters write 3, then three filter records in list order.
        dest.writeInt(this.filters.size)
        this.filters.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JobOfferFilterPageOutput> {

            override fun createFromParcel(parcel: Parcel): JobOfferFilterPageOutput {
                return JobOfferFilterPageOutput(
                    filters = mutableListOf<JobOfferFilterOutput>().apply {
                        // The number of items read must equal the count written, or later reads
                        // fall out of step.
                        repeat(parcel.readInt()) {
                            add(JobOfferFilterOutput.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            // Returns a null-filled array for the framework.
            override fun newArray(size: Int): Array<JobOfferFilterPageOutput?> {
                return arrayOfNulls(size)
            }
        }
    }

}
