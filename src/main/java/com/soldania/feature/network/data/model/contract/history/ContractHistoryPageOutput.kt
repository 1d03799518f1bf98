/*
 * Groups two ContractHistoryPageSectionOutput values, date and company, parsed from JSON by a
 * generated Moshi adapter and passed through Parcels. Each section writes itself into the same
 * Parcel in turn. The Parcel therefore holds the data of date followed by that of company, and
 * CREATOR must read them back in that order.
 */
package com.soldania.feature.network.data.model.contract.history

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@JsonClass(generateAdapter = true)
data class ContractHistoryPageOutput(
    @Json(name = "date")
    val date: ContractHistoryPageSectionOutput,
    @Json(name = "company")
    val company: ContractHistoryPageSectionOutput
) : IziCoreNetworkObject(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractHistoryPageOutput> =
            object : Parcelable.Creator<ContractHistoryPageOutput> {
                // Both sections come from the same CREATOR, so swapping these calls would exchange
                // date and company without any error.
                override fun createFromParcel(parcel: Parcel) = ContractHistoryPageOutput(
                    ContractHistoryPageSectionOutput.CREATOR.createFromParcel(parcel),
                    ContractHistoryPageSectionOutput.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int) = arrayOfNulls<ContractHistoryPageOutput>(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            date.writeToParcel(dest, flags)
            company.writeToParcel(dest, flags)
        }
    }
}
