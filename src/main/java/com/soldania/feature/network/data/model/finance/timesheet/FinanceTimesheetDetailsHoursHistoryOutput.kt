/*
 * Holds one labelled entry of a timesheet's hours history with its minute count. It is decodable
 * from JSON through the class annotation and Parcelable by writing label and then minutes, reading
 * them back in that same order.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class FinanceTimesheetDetailsHoursHistoryOutput(
    @FieldOverride(name = "label") val label: String = "",
    @FieldOverride(name = "minutes") val minutes: Int = 0
) : IziCoreNetworkObject(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinanceTimesheetDetailsHoursHistoryOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<FinanceTimesheetDetailsHoursHistoryOutput> {
        /**
         * The label was written from a non-null String, so the !! expects a string at that
         * position before the minutes int.
         */
        override fun createFromParcel(parcel: Parcel) = FinanceTimesheetDetailsHoursHistoryOutput(
            label = parcel.readString()!!,
            minutes = parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<FinanceTimesheetDetailsHoursHistoryOutput?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeInt(minutes)
    }
}
