/*
 * Holds a title, a subtitle and a nested ContractHistoryCellActionOutput, deserialized by its
 * generated Moshi adapter and passed through Parcels. The nested action writes its fields inline
 * after the two strings instead of being stored as a separate Parcelable, so CREATOR must read it
 * back at exactly that point.
 */
package com.soldania.feature.network.data.model.contract.history

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@JsonClass(generateAdapter = true)
data class ContractHistoryCellOutput(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String,
    @Json(name = "action")
    val action: ContractHistoryCellActionOutput
) : IziCoreNetworkObject(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractHistoryCellOutput> =
            object : Parcelable.Creator<ContractHistoryCellOutput> {
                // The order must match writeToParcel: title, subtitle, and then the action's own
                // fields through its CREATOR.
                override fun createFromParcel(parcel: Parcel) = ContractHistoryCellOutput(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    ContractHistoryCellActionOutput.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int) = arrayOfNulls<ContractHistoryCellOutput>(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            writeString(subtitle)
            action.writeToParcel(dest, flags)
        }
    }
}
