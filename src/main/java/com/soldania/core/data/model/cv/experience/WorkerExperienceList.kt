/*
 * Parcels a list of experiences as a count followed by each WorkerExperience written inline. The
 * reader uses the count to know how many records to take from the Parcel.
 */
package com.soldania.core.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable

data class WorkerExperienceList(
    val experiences: List<WorkerExperience>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(experiences.size)
        for (experience in experiences) {
            experience.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerExperienceList> {
        override fun createFromParcel(parcel: Parcel): WorkerExperienceList {
            val count = parcel.readInt()
            // The count sets the ArrayList's starting capacity. When it is 0, the loop never runs
            // and the result holds an empty list.
            val list = ArrayList<WorkerExperience>(count)
            for (i in 0 until count) {
                list.add(WorkerExperience.createFromParcel(parcel))
            }
            return WorkerExperienceList(list)
        }

        override fun newArray(size: Int): Array<WorkerExperienceList?> {
            return arrayOfNulls(size)
        }
    }
}
