/*
 * Describes one timesheet summary (date text, a minute count, the company name, an optional
 * availability estimate and three enum classifications) and moves it through a Parcel. Strings and
 * the Int are written in declaration order. Enums travel as their constant names and are resolved
 * back with valueOf. The reader and the writer must therefore keep the same field order.
 */
package com.soldania.core.data.model.finance.timesheet

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class FinanceTimesheet(
    override val id: String,
    val dates: String,
    val minutes: Int,
    val companyName: String,
    val estimateAvailabilityDate: String?,
    val status: Status,
    val type: Type,
    val flowType: FlowType
) : Parcelable, Identifiable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(dates)
        dest.writeInt(minutes)
        dest.writeString(companyName)
        // Nullable: readString hands a null back as null, which is why this is the only string
        // read without !!.
        dest.writeString(estimateAvailabilityDate)
        // Enums are stored by name, not by ordinal, so reordering the constants does not change
        // what is read back. A name the enum no longer declares makes valueOf throw
        // IllegalArgumentException when the parcel is read.
        dest.writeString(status.name)
        dest.writeString(type.name)
        dest.writeString(flowType.name)
    }

    class FinanceTimesheetCreator: Parcelable.Creator<FinanceTimesheet> {
        override fun createFromParcel(parcel: Parcel): FinanceTimesheet {
            return FinanceTimesheet(
                id = parcel.readString()!!,
                dates = parcel.readString()!!,
                minutes = parcel.readInt(),
                companyName = parcel.readString()!!,
                estimateAvailabilityDate = parcel.readString(),
                status = Status.valueOf(parcel.readString()!!),
                type = Type.valueOf(parcel.readString()!!),
                flowType = FlowType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<FinanceTimesheet?> = arrayOfNulls(size)
    }

    enum class Status {
        COMING,
        TO_BE_DECLARED,
        DECLARED,
        CREATING,
        TO_BE_VALIDATED,
        PROCESSING,
        VALIDATED,
        FINALIZED,
        CORRECTED
    }

    enum class Type {
        REGULAR,
        DECLARATIVE
    }

    enum class FlowType {
        TIMESHEET,
        TIME_ENTRIES
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinanceTimesheet> = FinanceTimesheetCreator()
    }
}
