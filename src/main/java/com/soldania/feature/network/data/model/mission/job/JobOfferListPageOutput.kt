/*
 * Describes one job offer list page, with required sections and save-search button status and
 * optional filters and bottom bloc. writeToParcel and ParcelCreator share one layout, so any
 * change to the field order or markers must be made in both.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobOfferListPageOutput(
    @FieldOverride(name = "sections") val sections: List<JobOfferListPageSectionOutput>,
    @FieldOverride(name = "filters") val filters: List<JobOfferFilterOutput>? = null,
    @FieldOverride(name = "bottomBloc") val bottomBloc: DSBlocInfoOutput? = null,
    @FieldOverride(name = "saveSearchButtonStatus") val saveSearchButtonStatus: String
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Layout: the sections count and items, then a 0/1 marker for filters followed by
            // their count and items, then a 0/1 marker for bottomBloc followed by its body, and
            // last the status string. Example: two sections, no filters and a bloc write 2, both
            // sections, 0, 1, the bloc, then the string.
            writeInt(sections.size)
            sections.forEach { it.writeToParcel(dest, flags) }
            // The marker keeps null apart from an empty list: null writes 0, while an empty list
            // writes 1 then 0.
            if (filters == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(filters.size)
                filters.forEach { it.writeToParcel(dest, flags) }
            }
            if (bottomBloc == null) {
                writeInt(0)
            } else {
                writeInt(1)
                bottomBloc.writeToParcel(dest, flags)
            }
            writeString(saveSearchButtonStatus)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<JobOfferListPageOutput> {
        override fun createFromParcel(parcel: Parcel): JobOfferListPageOutput {
            val sectionsSize = parcel.readInt()
            val sections = ArrayList<JobOfferListPageSectionOutput>(sectionsSize)
            repeat(sectionsSize) {
                sections.add(JobOfferListPageSectionOutput.CREATOR.createFromParcel(parcel))
            }

            // Markers are read in the same order they were written; a misaligned read would shift
            // every later value.
            val filters = if (parcel.readInt() == 0) {
                null
            } else {
                val filtersSize = parcel.readInt()
                val filters = ArrayList<JobOfferFilterOutput>(filtersSize)
                repeat(filtersSize) {
                    filters.add(JobOfferFilterOutput.CREATOR.createFromParcel(parcel))
                }
                filters
            }
            val bottomBloc = if (parcel.readInt() == 0) {
                null
            } else {
                DSBlocInfoOutput.CREATOR.createFromParcel(parcel)
            }
            // The status was written from a non-null property, so the string read back is expected
            // to be non-null; the !! throws if the parcel holds null here.
            val saveSearchButtonStatus = parcel.readString()!!
            return JobOfferListPageOutput(sections, filters, bottomBloc, saveSearchButtonStatus)
        }

        override fun newArray(size: Int) = arrayOfNulls<JobOfferListPageOutput>(size)
    }
}
