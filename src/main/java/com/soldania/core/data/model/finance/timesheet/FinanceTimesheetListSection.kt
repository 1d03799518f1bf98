package com.soldania.core.data.model.finance.timesheet

import android.os.Parcel
import android.os.Parcelable

/**
 * One section of the timesheet list: its title, an optional subtitle and the timesheets it holds.
 */
data class FinanceTimesheetListSection(
    val sectionId: String,
    val sectionTitle: String,
    val sectionSubTitle: String?,
    val sectionContent: List<FinanceTimesheet>
) : Parcelable {

    /**
     * The order is id, title, a 0/1 flag then the subtitle when the flag is 1, the timesheet count,
     * then the timesheets; createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionId)
        parcel.writeString(sectionTitle)
        parcel.writeInt(if (sectionSubTitle == null) 0 else 1)
        sectionSubTitle?.let { parcel.writeString(it) }
        parcel.writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FinanceTimesheetListSection> {
        override fun createFromParcel(parcel: Parcel): FinanceTimesheetListSection {
            val sectionId = parcel.readString()!!
            val sectionTitle = parcel.readString()!!
            val sectionSubTitle = if (parcel.readInt() == 0) null else parcel.readString()
            val sectionContent = List(parcel.readInt()) { FinanceTimesheet.CREATOR.createFromParcel(parcel) }
            return FinanceTimesheetListSection(sectionId, sectionTitle, sectionSubTitle, sectionContent)
        }

        override fun newArray(size: Int): Array<FinanceTimesheetListSection?> = arrayOfNulls(size)
    }
}
