/*
 * Describes one detail row that may carry hours, an off entry, both or neither, and moves it
 * through a Parcel. Each nullable part is preceded by an int flag, 0 for absent and 1 for present,
 * and CREATOR reads the fields in exactly the order writeToParcel writes them.
 */
package com.soldania.core.data.model.finance.timeentry.cell

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class TimeEntryDetailCell(
    override val id: String,
    val type: CellType,
    val time: TimeEntryDetailCellTime?,
    val off: TimeEntryDetailCellOff?,
) : Parcelable, Identifiable {

    enum class CellType {
        HOURS,
        OFF,
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetailCell> = object : Parcelable.Creator<TimeEntryDetailCell> {
            override fun createFromParcel(source: Parcel): TimeEntryDetailCell =
                TimeEntryDetailCell(
                    source.readString()!!,
                    CellType.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else TimeEntryDetailCellTime.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else TimeEntryDetailCellOff.CREATOR.createFromParcel(source),
                )

            override fun newArray(size: Int): Array<TimeEntryDetailCell?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        // Written by name; valueOf on read throws if the name matches no CellType constant.
        writeString(type.name)
        // For example, time present and off null writes 1, the time's two strings, then 0.
        if (time == null) {
            writeInt(0)
        } else {
            writeInt(1)
            time.writeToParcel(this, flags)
        }
        if (off == null) {
            writeInt(0)
        } else {
            writeInt(1)
            off.writeToParcel(this, flags)
        }
    }
}
