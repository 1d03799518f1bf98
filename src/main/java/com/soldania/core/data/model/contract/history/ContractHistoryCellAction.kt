/*
 * Pairs a history action type with a query string and parcels both as strings, storing the enum by
 * its constant name.
 */
package com.soldania.core.data.model.contract.history

import android.os.Parcel
import android.os.Parcelable

data class ContractHistoryCellAction(val type: ContractHistoryActionType,
                                     val query: String): Parcelable {
    companion object CREATOR : Parcelable.Creator<ContractHistoryCellAction> {
        override fun createFromParcel(parcel: Parcel): ContractHistoryCellAction =
            ContractHistoryCellAction(ContractHistoryActionType.valueOf(parcel.readString()!!),
                parcel.readString()!!)

        override fun newArray(size: Int): Array<ContractHistoryCellAction?> =
            arrayOfNulls<ContractHistoryCellAction>(size)
    }

    enum class ContractHistoryActionType {
        DATE, COMPANY
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(query)

    }

}
