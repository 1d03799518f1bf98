/*
 * Models one time-entry cell: a required type string plus two optional payloads, time and off,
 * each null unless supplied. The parcel form writes the type, then for each payload a presence
 * flag of 1 or 0, followed by the payload only when the flag is 1. createFromParcel reads the same
 * sequence in the same order.
 */
package com.soldania.feature.network.data.model.finance.timeentry.cell

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class TimeEntryDetailCellOutput(
    @FieldOverride(name = "type")
    val type: String,
    @FieldOverride(name = "time")
    val time: TimeEntryDetailCellTimeOutput? = null,
    @FieldOverride(name = "off")
    val off: TimeEntryDetailCellOffOutput? = null,
) : IziCoreNetworkObject(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // The flag lets the reader tell a null payload from a present one, so it knows whether the
        // next data belongs to time or off.
        time?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        off?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeEntryDetailCellOutput> {
            override fun createFromParcel(parcel: Parcel): TimeEntryDetailCellOutput {
                return TimeEntryDetailCellOutput(
                    type = parcel.readString()!!,
                    time = if (parcel.readInt() == 0) {
                        null
                    } else {
                        TimeEntryDetailCellTimeOutput.CREATOR.createFromParcel(parcel)
                    },
                    off = if (parcel.readInt() != 0) {
                        TimeEntryDetailCellOffOutput.CREATOR.createFromParcel(parcel)
                    } else null
                )
            }

            override fun newArray(size: Int): Array<TimeEntryDetailCellOutput?> {
                return arrayOfNulls(size)
            }
        }
    }

}
