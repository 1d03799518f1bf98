package com.soldania.feature.network.data.model.contract.history

import Wq.a_2
import Wq.b_2
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@b_2(generateAdapter = true)
data class ContractHistoryCellActionOutput(
    @a_2(name = "type")
    val type: String,
    @a_2(name = "query")
    val query: String
) : IziCoreNetworkObject(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractHistoryCellActionOutput> =
            object : Parcelable.Creator<ContractHistoryCellActionOutput> {
                override fun createFromParcel(parcel: Parcel) = ContractHistoryCellActionOutput(
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<ContractHistoryCellActionOutput>(size)
            }
    }

    /**
     * Zero: the parcel holds only strings, no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes type then query; createFromParcel reads them back in the same order, so a change on
     * one side must be made on the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(type)
            writeString(query)
        }
    }
}
