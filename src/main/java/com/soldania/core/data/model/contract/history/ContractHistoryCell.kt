/*
 * Holds one contract history row, with an id, a title, a subtitle and the action the row triggers,
 * and moves it to and from a Parcel. The three strings are written first, in field order. The
 * action's fields follow in the same stream, so reading has to mirror that order exactly.
 */
package com.soldania.core.data.model.contract.history

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class ContractHistoryCell(override val id: String,
                               val title: String,
                               val subtitle: String,
                               val action: ContractHistoryCellAction): Parcelable, Identifiable {
    companion object CREATOR : Parcelable.Creator<ContractHistoryCell> {
        /**
         * Each readString()!! throws if the parcel holds null at that spot, so all three strings
         * must be written non-null.
         */
        override fun createFromParcel(parcel: Parcel): ContractHistoryCell =
            ContractHistoryCell(parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ContractHistoryCellAction.createFromParcel(parcel))

        override fun newArray(size: Int): Array<ContractHistoryCell?>  = arrayOfNulls<ContractHistoryCell>(size)
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        // The action's fields follow the subtitle with no length or presence marker, which matches
        // the single createFromParcel call on the read side.
        action.writeToParcel(dest, flags)
    }

}
