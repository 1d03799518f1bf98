/*
 * Holds one day's bottom-sheet payload: a title, a required target string and a list of cells. The
 * generated Moshi adapter fills it from JSON, and it travels between Android components as a
 * Parcelable. writeToParcel and CREATOR must keep the same field order: title, target, cell count,
 * then each cell through the cell's own parcel code.
 */
package com.soldania.feature.network.data.model.finance.timeentry.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.finance.timeentry.cell.TimeEntryDetailCellOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class TimeEntryDetailDayBottomSheetOutput(
    @FieldOverride(name = "title")
    val title: String = "",
    @FieldOverride(name = "target")
    val target: String,
    @FieldOverride(name = "content")
    val content: List<TimeEntryDetailCellOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {

    /**
     * Writes the count before the cells so createFromParcel knows how many to read back; an empty
     * list writes 0 and nothing after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(target)
        dest.writeInt(content.size)
        content.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetailDayBottomSheetOutput> = object : Parcelable.Creator<TimeEntryDetailDayBottomSheetOutput> {
            override fun createFromParcel(parcel: Parcel): TimeEntryDetailDayBottomSheetOutput {
                val title = parcel.readString()!!
                val target = parcel.readString()!!
                // Reads the count that writeToParcel wrote, presizes the list to it, and hands
                // each cell to TimeEntryDetailCellOutput.CREATOR, which reads back what that cell
                // wrote.
                val size = parcel.readInt()
                val content = ArrayList<TimeEntryDetailCellOutput>(size)
                repeat(size) {
                    content.add(TimeEntryDetailCellOutput.CREATOR.createFromParcel(parcel))
                }
                return TimeEntryDetailDayBottomSheetOutput(title = title, target = target, content = content)
            }

            override fun newArray(size: Int): Array<TimeEntryDetailDayBottomSheetOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
