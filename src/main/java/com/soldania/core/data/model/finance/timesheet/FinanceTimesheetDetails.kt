/*
 * Bundles a timesheet's detail data: company fields, the nested FinanceTimesheet summary, optional
 * bloc info and salary estimate, and lists of days and off statuses. It serializes all of these to
 * a Parcel. writeToParcel and the creator walk the fields in the same order. Plain strings are
 * written directly and the nested timesheet through its own parcel code. Nullable objects sit
 * behind a 0/1 presence flag and lists behind a count prefix. A change to the order on one side
 * must be made on the other side as well.
 */
package com.soldania.core.data.model.finance.timesheet

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.ds.DSBlocInfo
import identity.Identifiable

data class FinanceTimesheetDetails(
    override val id: String,
    val title: String,
    val companyId: String,
    val companySpecificities: String?,
    val timesheet: FinanceTimesheet,
    val companyLocation: String,
    val hasHoursDifferences: Boolean,
    val blocInfo: DSBlocInfo?,
    val estimatedSalary: CurrencyValue?,
    val days: List<FinanceTimesheetDetailsDay>,
    val offStatusList: List<TimesheetOffStatus>
) : Identifiable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(companyId)
        dest.writeString(companySpecificities)
        // The nested timesheet writes its fields inline. The creator must therefore read it with
        // FinanceTimesheet.CREATOR at this exact position, before companyLocation.
        timesheet.writeToParcel(dest, flags)
        dest.writeString(companyLocation)
        // The Boolean is stored as an Int: 1 for true and 0 for false. The reader treats any
        // non-zero value as true.
        dest.writeInt(if (hasHoursDifferences) 1 else 0)

        // A 0 flag on its own marks a missing blocInfo. A 1 flag is followed by the object's own
        // fields, which the creator reads only after it sees the non-zero flag.
        if (blocInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            blocInfo.writeToParcel(dest, flags)
        }

        if (estimatedSalary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            estimatedSalary.writeToParcel(dest, flags)
        }

        // For example, three days write 3 followed by the three day records, and the off-status
        // count comes after them.
        dest.writeInt(days.size)
        days.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(offStatusList.size)
        offStatusList.forEach { it.writeToParcel(dest, flags) }
    }

    class FinanceTimesheetDetailsCreator : Parcelable.Creator<FinanceTimesheetDetails> {
        override fun createFromParcel(parcel: Parcel): FinanceTimesheetDetails {
            return FinanceTimesheetDetails(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                companyId = parcel.readString()!!,
                companySpecificities = parcel.readString(),
                timesheet = FinanceTimesheet.CREATOR.createFromParcel(parcel),
                companyLocation = parcel.readString()!!,
                hasHoursDifferences = parcel.readInt() != 0,
                blocInfo = if (parcel.readInt() != 0) {
                    DSBlocInfo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                estimatedSalary = if (parcel.readInt() != 0) {
                    CurrencyValue.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                days = List(parcel.readInt()) {
                    FinanceTimesheetDetailsDay.CREATOR.createFromParcel(parcel)
                },
                offStatusList = List(parcel.readInt()) {
                    TimesheetOffStatus.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<FinanceTimesheetDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinanceTimesheetDetails> = FinanceTimesheetDetailsCreator()
    }
}
