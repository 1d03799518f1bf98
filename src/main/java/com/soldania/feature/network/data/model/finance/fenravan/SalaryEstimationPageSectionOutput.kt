/*
 * Carries one titled section of a salary estimation page, read from JSON by Moshi and passed
 * between Android components as a Parcel. The Parcel form is the title, the cell count, each cell
 * written by the cell's own writeToParcel, then the section type. The CREATOR reads these back in
 * exactly that order, so both sides must change together.
 */
package com.soldania.feature.network.data.model.finance.fenravan

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class SalaryEstimationPageSectionOutput(
    @FieldOverride(name = "sectionTitle")
    val sectionTitle: String,
    @FieldOverride(name = "sectionContent")
    val sectionContent: List<SalaryEstimationPageCellOutput> = emptyList(),
    @FieldOverride(name = "sectionType")
    val sectionType: String,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        with(dest) {
            writeString(sectionTitle)
            // Size first, then each cell written in place.
            writeInt(sectionContent.size)
            for (cell in sectionContent) {
                cell.writeToParcel(this, flags)
            }
            writeString(sectionType)
        }
    }

    companion object CREATOR : Parcelable.Creator<SalaryEstimationPageSectionOutput> {
        /**
         * Reads the count, then asks the cell's CREATOR for that many cells from the current
         * Parcel position, so a count of 0 gives an empty list. Both strings were written from
         * non-null properties, so the !! checks hold for any Parcel made by writeToParcel above.
         */
        override fun createFromParcel(parcel: Parcel): SalaryEstimationPageSectionOutput {
            val sectionTitle = parcel.readString()
            val size = parcel.readInt()
            val sectionContent = ArrayList<SalaryEstimationPageCellOutput>(size)
            for (index in 0 until size) {
                sectionContent.add(SalaryEstimationPageCellOutput.CREATOR.createFromParcel(parcel))
            }
            val sectionType = parcel.readString()
            return SalaryEstimationPageSectionOutput(
                sectionTitle!!,
                sectionContent,
                sectionType!!,
            )
        }

        override fun newArray(size: Int): Array<SalaryEstimationPageSectionOutput?> {
            return arrayOfNulls(size)
        }
    }
}
