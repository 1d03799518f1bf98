/*
 * Parcels a page of experience sections: first a section count, then each
 * WorkerExperiencePageSection with its own inner count and entries, and last the referral-consent
 * flag.
 */
package com.soldania.core.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable

data class WorkerExperiencePage(
    val sections: List<WorkerExperiencePageSection>,
    val needToAskReferralConsent: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(parcel, flags)
        }
        // The flag comes after all sections, so the reader reaches it only after consuming every
        // section. For example, sections of 3 and 1 entries are written as 2, 3, three entries, 1,
        // one entry, and then this int.
        parcel.writeInt(if (needToAskReferralConsent) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerExperiencePage> {
        override fun createFromParcel(parcel: Parcel): WorkerExperiencePage {
            val count = parcel.readInt()
            val list = ArrayList<WorkerExperiencePageSection>(count)
            for (i in 0 until count) {
                list.add(WorkerExperiencePageSection.createFromParcel(parcel))
            }
            return WorkerExperiencePage(list, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<WorkerExperiencePage?> {
            return arrayOfNulls(size)
        }
    }
}
