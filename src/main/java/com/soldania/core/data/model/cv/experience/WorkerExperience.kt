/*
 * Carries one work-history entry through a Parcel as strings, two nullable dates stored as
 * Serializable values, an optional JobTitle behind a presence flag, and the current-job flag.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, because the Parcel
 * stores values by position and not by name.
 */
package com.soldania.core.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable
import java.util.Date

data class WorkerExperience(
    override val id: String,
    val jobId: String,
    val companyName: String,
    val startDate: Date?,
    val endDate: Date?,
    val status: String,
    val job: JobTitle?,
    val currentJob: Boolean
) : Parcelable, Identifiable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(jobId)
        parcel.writeString(companyName)
        // writeSerializable accepts null, so a missing start or end date is read back as null by
        // readSerializable.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        parcel.writeString(status)
        // A 0/1 flag comes before job. The reader checks it before calling
        // JobTitle.createFromParcel, so the flag must stay ahead of job's fields.
        if (job == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            job.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (currentJob) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerExperience> {
        override fun createFromParcel(parcel: Parcel): WorkerExperience {
            return WorkerExperience(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else JobTitle.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WorkerExperience?> {
            return arrayOfNulls(size)
        }
    }
}
