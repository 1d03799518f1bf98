/*
 * A titled group of history cells, parcelled as the title, then the cell count, then each cell in
 * order. It is read back in the same sequence, so the list keeps its order.
 */
package com.soldania.core.data.model.contract.history

import android.os.Parcel
import android.os.Parcelable

data class ContractHistorySection(val sectionTitle: String,
                                  val sectionContent: List<ContractHistoryCell>): Parcelable {
    companion object CREATOR : Parcelable.Creator<ContractHistorySection> {
        override fun createFromParcel(parcel: Parcel): ContractHistorySection =
            ContractHistorySection(parcel.readString()!!,
                (0 until parcel.readInt()).map{ContractHistoryCell.createFromParcel(parcel)})

        override fun newArray(size: Int): Array<ContractHistorySection?> =
            arrayOfNulls<ContractHistorySection>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sectionTitle)
        dest.writeInt(sectionContent.size)
        sectionContent.forEach {
            it.writeToParcel(dest, flags)
        }
    }

}
