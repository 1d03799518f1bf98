/*
 * Holds the public job offer list page, which is a list of sections. It copies itself through an
 * Android Parcel by writing the section count followed by each section.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.parcelableCreator

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobOfferListPublicPageOutput (
        @FieldOverride(name = "sections")
        val sections : List<JobOfferListPublicPageSectionOutput>
) : IziCoreNetworkObject(), Parcelable {

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sections.size)
        for(item in sections) {
            item.writeToParcel(parcel, flags)
        }
    }

    class JobOfferListPublicPageOutputCreator : Parcelable.Creator<JobOfferListPublicPageOutput> {
        override fun createFromParcel(parcel: Parcel): JobOfferListPublicPageOutput {

            // Reads the count, then that many sections through the section type's own creator,
            // mirroring writeToParcel; a count of 0 gives an empty list.
            val size = parcel.readInt()
            val list : MutableList<JobOfferListPublicPageSectionOutput> = ArrayList(size)
            for(item in 0 until size) {
                list.add(parcelableCreator<JobOfferListPublicPageSectionOutput>().createFromParcel(parcel))
            }

            return JobOfferListPublicPageOutput(sections = list)
        }

        override fun newArray(size: Int): Array<JobOfferListPublicPageOutput?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<JobOfferListPublicPageOutput> = JobOfferListPublicPageOutputCreator()
    }

}
