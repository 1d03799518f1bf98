/*
 * Models the off-day variant of a time-entry cell, holding a text and a chip string that both take
 * defaults when JSON omits them. Its parcel form is just the two strings in order, text then chip,
 * and createFromParcel reads them back in that same order.
 */
package com.soldania.feature.network.data.model.finance.timeentry.cell

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class TimeEntryDetailCellOffOutput(
    @FieldOverride(name = "text")
    val text: String = "",
    @FieldOverride(name = "chip")
    val chip: String = "",
) : IziCoreNetworkObject(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(chip)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeEntryDetailCellOffOutput> {
            override fun createFromParcel(parcel: Parcel): TimeEntryDetailCellOffOutput {
                // Arguments are evaluated in written order, so text is read before chip, matching
                // writeToParcel.
                return TimeEntryDetailCellOffOutput(
                    text = parcel.readString()!!,
                    chip = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TimeEntryDetailCellOffOutput?> {
                return arrayOfNulls(size)
            }
        }
    }

}
