/*
 * Describes one experience with an identifier, a title, a duration text and an optional duration
 * code. The four values are copied to and from a Parcel as four strings in declaration order.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class WorkerApplicationRelevancyExperience(

    override val id: String,

    val title: String,

    val duration: String,

    val durationEnum: String?

) : Identifiable, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        with(dest) {

            writeString(id)
            writeString(title)
            writeString(duration)
            // writeString accepts null, so an absent durationEnum is stored as a null string.
            writeString(durationEnum)

        }

    }

    class WorkerApplicationRelevancyExperienceCreator :
        Parcelable.Creator<WorkerApplicationRelevancyExperience> {

        override fun createFromParcel(source: Parcel) =
            WorkerApplicationRelevancyExperience(
                id = source.readString()!!,
                title = source.readString()!!,
                duration = source.readString()!!,
                durationEnum = source.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<WorkerApplicationRelevancyExperience>(size)

    }

    companion object {

        @JvmField
        val CREATOR = WorkerApplicationRelevancyExperienceCreator()

    }
    
}
