/*
 * Carries a list of job title hits and copies it through a Parcel by hand. writeToParcel writes
 * the count and then each JobTitleOutput through that item's own writer, and the nested creator
 * reads the count back and calls JobTitleOutput.CREATOR once per item.
 */
package com.soldania.feature.network.data.model.cv.experience

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobTitleListOutput(
    @FieldOverride(name = "hits")
    val hits: List<JobTitleOutput> = listOf()
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The item count is written first because createFromParcel reads it back to know how
            // many items follow. Keep this order in both methods.
            writeInt(hits.size)
            hits.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobTitleListOutput> = JobTitleListOutputCreator()
    }

    class JobTitleListOutputCreator : Parcelable.Creator<JobTitleListOutput> {

        override fun createFromParcel(parcel: Parcel): JobTitleListOutput {

            return JobTitleListOutput(
                hits = List(parcel.readInt()) {
                    JobTitleOutput.CREATOR.createFromParcel(parcel)
                },

            )
        }

        override fun newArray(size: Int): Array<JobTitleListOutput?> {
            return arrayOfNulls(size)
        }
    }
}
