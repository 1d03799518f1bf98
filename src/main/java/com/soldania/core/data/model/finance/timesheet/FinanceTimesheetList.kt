/*
 * Wraps a list of timesheet sections so it can pass through an Android Parcel. The section count
 * is written first, then each section through its own writeToParcel; the constructor reads the
 * count and rebuilds that many sections through the section's CREATOR.
 */
package com.soldania.core.data.model.finance.timesheet

import android.os.Parcel
import android.os.Parcelable

data class FinanceTimesheetList(
        val sections: List<FinanceTimesheetListSection>
) : Parcelable {

    /**
     * A count of 0 gives an empty list, and sections come back in the order they were written.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { size ->
                val value: MutableList<FinanceTimesheetListSection> = mutableListOf()
                (0 until size).forEach { _ ->
                    value.add(FinanceTimesheetListSection.CREATOR.createFromParcel(parcel))
                }
                value.toList()
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sections.count())
        sections.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FinanceTimesheetList> {
        override fun createFromParcel(parcel: Parcel): FinanceTimesheetList {
            return FinanceTimesheetList(parcel)
        }

        override fun newArray(size: Int): Array<FinanceTimesheetList?> {
            return arrayOfNulls(size)
        }
    }
}
