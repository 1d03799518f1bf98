/*
 * Holds a page of dispute history as a list of sections, which is read from JSON through its Moshi
 * adapter. Explicit Parcelable code stores the section count followed by each section in turn.
 */
package com.soldania.feature.network.data.model.finance.fenravan.detail.history

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SalaryEstimationDetailDisputeHistoryPageOutput(
    @Json(name = "sections")
    val sections: List<SalaryEstimationDetailDisputeHistorySectionOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come first, because createFromParcel reads it to know how many sections
        // follow. Only the sections are written; type, objectId and className are not put into the
        // parcel.
        dest.writeInt(sections.size)
        sections.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalaryEstimationDetailDisputeHistoryPageOutput> =
            object : Parcelable.Creator<SalaryEstimationDetailDisputeHistoryPageOutput> {
                override fun createFromParcel(parcel: Parcel): SalaryEstimationDetailDisputeHistoryPageOutput =
                    SalaryEstimationDetailDisputeHistoryPageOutput(
                        sections = List(parcel.readInt()) {
                            SalaryEstimationDetailDisputeHistorySectionOutput.CREATOR.createFromParcel(
                                parcel,
                            )
                        },
                    )

                override fun newArray(size: Int): Array<SalaryEstimationDetailDisputeHistoryPageOutput?> =
                    arrayOfNulls(size)
            }
    }
}
