/*
 * Holds one dispute history section: its cells, a required authorType and an optional author.
 * Moshi fills it through its JSON adapter. Explicit Parcelable code writes the cell count, each
 * cell, authorType, then author, in the order createFromParcel reads them back.
 */
package com.soldania.feature.network.data.model.finance.fenravan.detail.history

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class SalaryEstimationDetailDisputeHistorySectionOutput(
    @Json(name = "cells")
    val cells: List<SalaryEstimationDetailDisputeHistoryCellOutput> = emptyList(),

    @Json(name = "authorType")
    val authorType: String,

    @Json(name = "author")
    val author: String? = null,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cells.size)
        cells.forEach { it.writeToParcel(dest, flags) }
        // authorType comes after every cell, so the reader must consume all cells first. type,
        // objectId and className are not written.
        dest.writeString(authorType)
        dest.writeString(author)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalaryEstimationDetailDisputeHistorySectionOutput> =
            object : Parcelable.Creator<SalaryEstimationDetailDisputeHistorySectionOutput> {
                override fun createFromParcel(parcel: Parcel): SalaryEstimationDetailDisputeHistorySectionOutput =
                    SalaryEstimationDetailDisputeHistorySectionOutput(
                        cells = List(parcel.readInt()) {
                            // parcelableCreator returns the Parcelize creator for the cell class,
                            // matching what each cell's writeToParcel produced.
                            parcelableCreator<SalaryEstimationDetailDisputeHistoryCellOutput>().createFromParcel(
                                parcel,
                            )
                        },
                        authorType = parcel.readString()!!,
                        author = parcel.readString(),
                    )

                override fun newArray(size: Int): Array<SalaryEstimationDetailDisputeHistorySectionOutput?> = arrayOfNulls(size)
            }
    }
}
