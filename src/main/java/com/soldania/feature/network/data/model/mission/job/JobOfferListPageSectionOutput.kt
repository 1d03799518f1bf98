/*
 * Holds one section of the job offer list page and copies it through an Android Parcel.
 * writeToParcel and the nested creator must use the same field order: the title, the item count,
 * each item, then the paging flag.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.parcelableCreator

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobOfferListPageSectionOutput(
    @FieldOverride(name = "sectionTitle")
    val sectionTitle: String = "",
    @FieldOverride(name = "sectionContent")
    val sectionContent : List<JobOfferOutput>,
    @FieldOverride(name = "canBePaginated")
    val canBePaginated : Boolean
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        // The count goes first so createFromParcel knows how many items to read; each item writes
        // itself inline, with no type header.
        parcel.writeInt(sectionContent.size)
        for(item in sectionContent) {
            item.writeToParcel(parcel, flags)
        }
        // Stored as 1 or 0; the creator treats any non-zero int as true.
        parcel.writeInt(if (canBePaginated) 1 else 0)
    }

    class JobOfferListPageSectionOutputCreator : Parcelable.Creator<JobOfferListPageSectionOutput> {

        override fun createFromParcel(parcel: Parcel): JobOfferListPageSectionOutput {
            val sectionTitle =  parcel.readString()!!
            val size = parcel.readInt()
            val list : MutableList<JobOfferOutput> = ArrayList(size)
            for(item in 0 until size) {
                // parcelableCreator supplies JobOfferOutput's creator, which matches the way the
                // items were written inline.
                list.add(parcelableCreator<JobOfferOutput>().createFromParcel(parcel))
            }
            val canBePaginated = parcel.readInt() != 0

            return JobOfferListPageSectionOutput(sectionTitle = sectionTitle, sectionContent = list, canBePaginated = canBePaginated)
        }

        override fun newArray(size: Int): Array<JobOfferListPageSectionOutput?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<JobOfferListPageSectionOutput> = JobOfferListPageSectionOutputCreator()
    }

}
