/*
 * Holds a salary estimation page, made of a title, a header and a list of sections, as a
 * Moshi-generated network model with a hand-written Parcelable implementation. Only title, header
 * and sections go through the parcel: header and each section write themselves into the same
 * Parcel, and CREATOR reads them back in exactly the same order. The sections default to an empty
 * list when JSON leaves them out.
 */
package com.soldania.feature.network.data.model.finance.fenravan

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class SalaryEstimationPageOutput(
    @FieldOverride(name = "title")
    val title: String,
    @FieldOverride(name = "header")
    val header: SalaryEstimationPageHeaderOutput,
    @FieldOverride(name = "sections")
    val sections: List<SalaryEstimationPageSectionOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes title, then the header in place, then the section count followed by each section, so
     * the reader can size its list before reading any section.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        with(dest) {
            writeString(title)
            header.writeToParcel(this, flags)
            // Size first, then each section written in place.
            writeInt(sections.size)
            for (section in sections) {
                section.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SalaryEstimationPageOutput> {
        /**
         * Reads in the same order writeToParcel wrote; changing either method alone would make the
         * reader take one field's bytes for another.
         */
        override fun createFromParcel(parcel: Parcel): SalaryEstimationPageOutput {
            val title = parcel.readString()
            val header = SalaryEstimationPageHeaderOutput.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val sections = ArrayList<SalaryEstimationPageSectionOutput>(size)
            for (index in 0 until size) {
                sections.add(SalaryEstimationPageSectionOutput.CREATOR.createFromParcel(parcel))
            }
            return SalaryEstimationPageOutput(
                title!!,
                header,
                sections
            )
        }

        override fun newArray(size: Int): Array<SalaryEstimationPageOutput?> {
            return arrayOfNulls(size)
        }
    }
}
