/*
 * Models a job alert page as an ordered list of JobAlertSection entries, and equality compares the
 * lists element by element in order. The parcel form is a count followed by each section's own
 * data, so reading takes the count first and then calls JobAlertSection's creator that many times.
 */
package com.soldania.core.data.model.worker.jobalert

import android.os.Parcel
import android.os.Parcelable

class JobAlertPage(
    val sections: List<JobAlertSection>
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JobAlertPage) return false

        if (sections != other.sections) return false

        return true
    }

    override fun hashCode(): Int {
        return sections.hashCode()
    }

    override fun toString(): String {
        return "JobAlertPage(sections=$sections)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells the reader where the list ends. For example, two sections write 2 and
        // then both sections back to back, while an empty list writes only 0.
        parcel.writeInt(sections.size)
        sections.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<JobAlertPage> {
        override fun createFromParcel(parcel: Parcel): JobAlertPage {
            // The count sizes the ArrayList and bounds the loop, so a count of 0 yields an empty
            // page without reading further.
            val size = parcel.readInt()
            val sections = ArrayList<JobAlertSection>(size)
            for (i in 0 until size) {
                sections.add(JobAlertSection.createFromParcel(parcel))
            }
            return JobAlertPage(sections)
        }

        override fun newArray(size: Int): Array<JobAlertPage?> {
            return arrayOfNulls(size)
        }
    }
}
