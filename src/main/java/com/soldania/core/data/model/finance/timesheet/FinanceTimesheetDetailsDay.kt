/*
 * Holds one timesheet day (titles, worked minutes, hours range, breaks, off status, optional day
 * and night details, status and day type) and lets Android pass it in a Parcel. writeToParcel
 * writes the fields in a fixed order and the Parcel constructor reads them back in that same
 * order. Each nullable field is written as an int flag followed by its value, and each list as a
 * count followed by its items. Nested types are written with their own writeToParcel and read with
 * their own CREATOR, so their formats must match too. isBankHolidayOff is derived from the day
 * type, minutes and off status.
 */
package com.soldania.core.data.model.finance.timesheet

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.TimeRange
import identity.Identifiable

data class FinanceTimesheetDetailsDay(
        override val id: String,
        val title: String,
        val shortTitle: String,
        val canUpdateHours: Boolean,
        val minutes: Int?,
        val hours: TimeRange,
        val breaks: List<TimesheetDayBreak>,
        val offStatus: TimesheetOffStatus?,
        val day: FinanceTimesheetDetailsDayDetails?,
        val night: FinanceTimesheetDetailsDayDetails?,
        val status: Status,
        val type: TimesheetDayType
) : Identifiable, Parcelable {

    enum class TimesheetDayType {
        REGULAR,
        BANK_HOLIDAY
    }

    enum class Status {
        HOURS,
        HOURS_CORRECTED,
        TO_BE_DECLARED,
        OFF,
        DISABLE,
        DISABLE_STRADDLING_NEXT_MONTH
    }

    /** The day's hours, under the name the day editor reads them. */
    val timeRange: TimeRange
        get() = hours

    /**
     * True only for a BANK_HOLIDAY day with null or zero minutes and no off status, or an off
     * status whose value is "DAY_OFF_HOLIDAY". For example, a bank holiday with minutes 0 and
     * offStatus null gives true, but the same day with minutes 30 gives false.
     */
    val isBankHolidayOff: Boolean
        get() = type == TimesheetDayType.BANK_HOLIDAY && (minutes ?: 0) == 0 && (offStatus == null || offStatus.value == "DAY_OFF_HOLIDAY")

    /**
     * Reads values in exactly the order writeToParcel writes them, so a change to either method
     * must be made to both or every later field shifts. Each (0 until 1).map reads one presence
     * flag: 0 gives null, and any other value reads the field's value next.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            (0 until 1).map { parcel.readInt() }[0].let { if (it == 0) null else parcel.readInt() },
            TimeRange.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { size ->
                val value: MutableList<TimesheetDayBreak> = mutableListOf()
                (0 until size).forEach { _ ->
                    value.add(TimesheetDayBreak.CREATOR.createFromParcel(parcel))
                }
                value.toList()
            },
            (0 until 1).map { parcel.readInt() }[0].let { if (it == 0) null else TimesheetOffStatus.CREATOR.createFromParcel(parcel) },
            (0 until 1).map { parcel.readInt() }[0].let { if (it == 0) null else FinanceTimesheetDetailsDayDetails.CREATOR.createFromParcel(parcel) },
            (0 until 1).map { parcel.readInt() }[0].let { if (it == 0) null else FinanceTimesheetDetailsDayDetails.CREATOR.createFromParcel(parcel) },
            enumValueOf(parcel.readString()!!),
            enumValueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString("$id")
        parcel.writeString("$title")
        parcel.writeString("$shortTitle")
        parcel.writeInt(if (canUpdateHours) 1 else 0)
        // A null value writes only the flag 0, while a present value writes 1 followed by the
        // value, matching the flag check in the constructor.
        if (minutes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minutes)
        }
        hours.writeToParcel(parcel, flags)
        // The count comes before the breaks so the constructor knows how many to read.
        parcel.writeInt(breaks.count())
        breaks.forEach {
            it.writeToParcel(parcel, flags)
        }
        if (offStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offStatus.writeToParcel(parcel, flags)
        }
        if (day == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            day.writeToParcel(parcel, flags)
        }
        if (night == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            night.writeToParcel(parcel, flags)
        }
        // Enums are stored by name, so renaming a constant stops parcels written under the old
        // name from being read.
        parcel.writeString(status.name)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FinanceTimesheetDetailsDay> {
        override fun createFromParcel(parcel: Parcel): FinanceTimesheetDetailsDay {
            return FinanceTimesheetDetailsDay(parcel)
        }

        override fun newArray(size: Int): Array<FinanceTimesheetDetailsDay?> {
            return arrayOfNulls(size)
        }
    }
}
