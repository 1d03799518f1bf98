/*
 * Holds a type and a query string that a generated Moshi adapter reads from JSON and that travel
 * between Android components through a Parcel. writeToParcel and CREATOR must handle the two
 * strings in the same order.
 */
package com.soldania.feature.network.data.model.contract.history

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@JsonClass(generateAdapter = true)
data class ContractHistoryCellActionOutput(
    @Json(name = "type")
    val type: String,
    @Json(name = "query")
    val query: String
) : IziCoreNetworkObject(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractHistoryCellActionOutput> =
            object : Parcelable.Creator<ContractHistoryCellActionOutput> {
                // Reads type and then query, mirroring writeToParcel. The non-null assertions hold
                // because both properties are non-null strings when they are written.
                override fun createFromParcel(parcel: Parcel) = ContractHistoryCellActionOutput(
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<ContractHistoryCellActionOutput>(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(type)
            writeString(query)
        }
    }
}
