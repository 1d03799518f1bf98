/*
 * Wraps a list of WorkerExperience items and an optional update date so the pair can be passed
 * through Android Parcels. It can also be used directly as a List, because every List call is
 * delegated to experiences. writeToParcel and ListCreator.createFromParcel must keep the same
 * field order: the date as a serializable, then an item count, then each experience, written by
 * its own writeToParcel and read back by WorkerExperience.CREATOR.
 */
package com.soldania.core.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class WorkerExperienceReviewExperienceList(
    val updatedAt: Date?,
    val experiences: List<WorkerExperience>
) : Parcelable, List<WorkerExperience> by experiences {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another instance of this class can be equal, so a plain List with the same
        // experiences compares unequal, even though this object is itself a List.
        if (other !is WorkerExperienceReviewExperienceList) return false

        if (updatedAt != other.updatedAt) return false
        if (experiences != other.experiences) return false

        return true
    }

    override fun hashCode(): Int {
        // A null date contributes 0, so with no date the hash is just experiences.hashCode(). With
        // a date whose hash is d, the result is 31*d plus that list hash.
        var result = updatedAt?.hashCode() ?: 0
        result = 31 * result + experiences.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorkerExperienceReviewExperienceList(updatedAt=$updatedAt, experiences=$experiences)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(updatedAt)
        dest.writeInt(experiences.size)
        experiences.forEach { experience -> experience.writeToParcel(dest, flags) }
    }

    class ListCreator : Parcelable.Creator<WorkerExperienceReviewExperienceList> {
        override fun createFromParcel(parcel: Parcel): WorkerExperienceReviewExperienceList {
            // readSerializable gives back null when null was written, so the cast to Date? keeps a
            // missing update date as null.
            val updateAt = parcel.readSerializable() as Date?
            val size = parcel.readInt()
            val experiences = mutableListOf<WorkerExperience>()
            for (i in 0 until size) {
                experiences.add(WorkerExperience.CREATOR.createFromParcel(parcel))
            }

            return WorkerExperienceReviewExperienceList(updateAt, experiences)
        }

        override fun newArray(size: Int): Array<WorkerExperienceReviewExperienceList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerExperienceReviewExperienceList> = ListCreator()
    }
}
