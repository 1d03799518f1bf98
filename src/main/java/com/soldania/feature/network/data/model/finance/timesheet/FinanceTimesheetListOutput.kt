/*
 * Holds a list of timesheet sections decoded from JSON and lets it pass through an Android Parcel.
 * writeToParcel puts the section count first and then each section with its class name.
 * CREATOR.createFromParcel reads them back in that same order, so the two methods must change
 * together.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FinanceTimesheetListOutput(
    @Json(name = "sections")
    val sections: List<FinanceTimesheetListSectionOutput> = listOf()
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(sections.size)
            sections.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FinanceTimesheetListOutput> {
        override fun createFromParcel(parcel: Parcel): FinanceTimesheetListOutput {
            val sections = ArrayList<FinanceTimesheetListSectionOutput>()
            for (i in 0 until (parcel.readInt())) {
               // The class loader resolves the section class named in the parcel, and !! throws if
               // a null entry comes back.
               sections.add(parcel.readParcelable<FinanceTimesheetListSectionOutput>(FinanceTimesheetListOutput::class.java.classLoader)!!)
            }
            return FinanceTimesheetListOutput(sections = sections)
        }

        override fun newArray(size: Int): Array<FinanceTimesheetListOutput?> {
            return arrayOfNulls(size)
        }
    }

}
