/*
 * A titled group of security trainings that can travel between Android components in a Parcel.
 * writeToParcel writes the title, the item count, then each training in order, and CREATOR reads
 * them back in that same order, so the two must change together.
 */
package com.soldania.core.data.model.secutraining

import android.os.Parcel
import android.os.Parcelable

data class SecurityTrainingListPageSection(
    val sectionTitle: String,
    val sectionContent: List<SecurityTrainingListSecurityTraining>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        // The count tells createFromParcel how many trainings follow; an empty list writes 0 and
        // reads back as an empty list.
        parcel.writeInt(sectionContent.size)
        sectionContent.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SecurityTrainingListPageSection> {
        override fun createFromParcel(parcel: Parcel): SecurityTrainingListPageSection {
            val sectionTitle = parcel.readString()!!
            val size = parcel.readInt()
            val sectionContent = ArrayList<SecurityTrainingListSecurityTraining>(size)
            (0 until size).forEach { _ ->
                sectionContent.add(SecurityTrainingListSecurityTraining.createFromParcel(parcel))
            }
            return SecurityTrainingListPageSection(sectionTitle, sectionContent)
        }

        override fun newArray(size: Int): Array<SecurityTrainingListPageSection?> {
            return arrayOfNulls(size)
        }
    }
}
