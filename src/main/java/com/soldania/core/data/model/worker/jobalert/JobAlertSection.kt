/*
 * Groups an ordered list of JobAlertCell rows into one section of a job alert page, comparing
 * sections by their cell lists in order.
 */
package com.soldania.core.data.model.worker.jobalert

import android.os.Parcel
import android.os.Parcelable

class JobAlertSection(
    val sectionContent: List<JobAlertCell>
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JobAlertSection) return false

        if (sectionContent != other.sectionContent) return false

        return true
    }

    override fun hashCode(): Int {
        return sectionContent.hashCode()
    }

    override fun toString(): String {
        return "JobAlertSection(sectionContent=$sectionContent)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The cell count goes before the cells, so createFromParcel can size its list and knows
        // how many JobAlertCell records to read. A section with no cells writes only 0.
        parcel.writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<JobAlertSection> {
        override fun createFromParcel(parcel: Parcel): JobAlertSection {
            val size = parcel.readInt()
            val sectionContent = ArrayList<JobAlertCell>(size)
            // Each call consumes one full cell, including its nested filter and location, so the
            // loop leaves the parcel positioned right after this section.
            for (i in 0 until size) {
                sectionContent.add(JobAlertCell.createFromParcel(parcel))
            }
            return JobAlertSection(sectionContent)
        }

        override fun newArray(size: Int): Array<JobAlertSection?> {
            return arrayOfNulls(size)
        }
    }
}
