/*
 * Wraps a list of history sections and parcels it as an int count followed by each section in list
 * order.
 */
package com.soldania.core.data.model.contract.history

import android.os.Parcel
import android.os.Parcelable

data class ContractHistoryPageSection(val sections: List<ContractHistorySection>): Parcelable {
    companion object CREATOR : Parcelable.Creator<ContractHistoryPageSection> {
        override fun createFromParcel(parcel: Parcel): ContractHistoryPageSection  =
            ContractHistoryPageSection(
                (0 until parcel.readInt()).map{ContractHistorySection.createFromParcel(parcel)})

        override fun newArray(size: Int): Array<ContractHistoryPageSection?>
                = arrayOfNulls<ContractHistoryPageSection>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sections.size)
        sections.forEach{
            it.writeToParcel(dest, flags)
        }
    }
}
