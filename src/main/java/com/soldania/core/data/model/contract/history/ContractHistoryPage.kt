/*
 * The two sections of a history page are parcelled back to back with no separator, date first and
 * then company. Each section starts with its own count, which is how the reader knows where the
 * first section ends and the second begins.
 */
package com.soldania.core.data.model.contract.history

import android.os.Parcel
import android.os.Parcelable

/**
 * Page model for the contract history, with its date section and its company section
 */
data class ContractHistoryPage(val date: ContractHistoryPageSection,
                               val company: ContractHistoryPageSection): Parcelable {
    companion object CREATOR : Parcelable.Creator<ContractHistoryPage> {
        override fun createFromParcel(parcel: Parcel): ContractHistoryPage =
            ContractHistoryPage(ContractHistoryPageSection.createFromParcel(parcel),
                                ContractHistoryPageSection.createFromParcel(parcel))
        override fun newArray(size: Int): Array<ContractHistoryPage?> =
            arrayOfNulls<ContractHistoryPage>(size)
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        date.writeToParcel(dest, flags)
        company.writeToParcel(dest, flags)
    }

}
