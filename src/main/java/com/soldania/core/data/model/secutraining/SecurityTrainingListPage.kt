/*
 * Holds the sections of the security training list, parcelled by hand as a count followed by each
 * section. CREATOR reads the count, presizes an ArrayList to it, and reads that many sections
 * through SecurityTrainingListPageSection's companion, in write order.
 */
package com.soldania.core.data.model.secutraining

import android.os.Parcel
import android.os.Parcelable

data class SecurityTrainingListPage(
    val sections: List<SecurityTrainingListPageSection>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader can size its list and stop after the last section.
        parcel.writeInt(sections.size)
        sections.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SecurityTrainingListPage> {
        override fun createFromParcel(parcel: Parcel): SecurityTrainingListPage {
            val size = parcel.readInt()
            val sections = ArrayList<SecurityTrainingListPageSection>(size)
            (0 until size).forEach { _ ->
                sections.add(SecurityTrainingListPageSection.createFromParcel(parcel))
            }
            return SecurityTrainingListPage(sections)
        }

        override fun newArray(size: Int): Array<SecurityTrainingListPage?> {
            return arrayOfNulls(size)
        }
    }
}
