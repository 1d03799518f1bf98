/*
 * Wraps the list of reimbursement sections and parcels it as a count followed by each section's
 * own parcel data. CREATOR reads the count and then that many sections through
 * ReimbursementSectionOutput.CREATOR, so both sides depend on that class reading back exactly what
 * its writeToParcel writes.
 */
package com.soldania.feature.network.data.model.finance.reimbursement.history

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.finance.reimbursement.ReimbursementSectionOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReimbursementHistoryOutput(
    @Json(name = "sections") val sections: List<ReimbursementSectionOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sections.size); sections.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReimbursementHistoryOutput> = object : Parcelable.Creator<ReimbursementHistoryOutput> {
            override fun createFromParcel(parcel: Parcel): ReimbursementHistoryOutput {
                val sectionsSize = parcel.readInt()
                val sections = ArrayList<ReimbursementSectionOutput>(sectionsSize)
                for (i in 0 until sectionsSize) sections.add(ReimbursementSectionOutput.CREATOR.createFromParcel(parcel))
                return ReimbursementHistoryOutput(sections)
            }

            override fun newArray(size: Int): Array<ReimbursementHistoryOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
