/*
 * Holds one titled section of timesheet entries, decoded from JSON and able to pass through an
 * Android Parcel. The parcel layout is title, subtitle, entry count, then each entry's own fields
 * back to back. createFromParcel must read in exactly that order, because the entries carry no
 * class header to realign on.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
open class FinanceTimesheetListSectionOutput(
       @Json(name = "sectionTitle")
       val sectionTitle: String = "",
       @Json(name = "sectionSubtitle")
       val sectionSubtitle: String = "",
       @Json(name = "sectionContent")
       val sectionContent: List<FinanceTimesheetOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(sectionTitle)
            writeString(sectionSubtitle)
            writeInt(sectionContent.size)
            sectionContent.forEach {
                // Entries are written inline instead of through writeParcelable, so no class name
                // precedes them and each must be read back with FinanceTimesheetOutput's creator.
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FinanceTimesheetListSectionOutput> {
        override fun createFromParcel(parcel: Parcel): FinanceTimesheetListSectionOutput {
            // Both strings are written from non-null fields, so a null here means the read order
            // no longer matches the write order.
            val sectionTitle = parcel.readString()!!
            val sectionSubtitle = parcel.readString()!!
            val sectionContent = ArrayList<FinanceTimesheetOutput>()
            for (i in 0 until parcel.readInt()) {
                sectionContent.add(parcelableCreator<FinanceTimesheetOutput>().createFromParcel(parcel))
            }
            return FinanceTimesheetListSectionOutput(sectionTitle, sectionSubtitle, sectionContent)
        }

        override fun newArray(size: Int): Array<FinanceTimesheetListSectionOutput?> {
            return arrayOfNulls(size)
        }
    }


}
