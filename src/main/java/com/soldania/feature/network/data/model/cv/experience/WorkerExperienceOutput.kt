/*
 * Describes one work experience entry as Moshi reads it from JSON and passes it between Android
 * components as a Parcelable. The JSON key quataVio maps to jobTitle, a Pointer to a
 * JobTitleOutput. jobTitle and currentJob have no defaults, while the strings default to empty and
 * the dates to null. writeToParcel and CREATOR.createFromParcel must handle the seven fields in
 * the same order because a Parcel is read back by position.
 */
package com.soldania.feature.network.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.Pointer
import java.util.Date

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerExperienceOutput(
    @FieldOverride(name = "quataVio")
    val jobTitle: Pointer<JobTitleOutput>,
    @FieldOverride(name = "company")
    val company: String = "",
    @FieldOverride(name = "startDate")
    val startDate: Date? = null,
    @FieldOverride(name = "endDate")
    val endDate: Date? = null,
    @FieldOverride(name = "jobDescription")
    val jobDescription: String = "",
    @FieldOverride(name = "status")
    val status: String = "",
    @FieldOverride(name = "currentJob")
    val currentJob: Boolean
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(jobTitle, flags)
        dest.writeString(company)
        // The dates go through Java serialization, so a null date is written and read back as
        // null.
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
        dest.writeString(jobDescription)
        dest.writeString(status)
        // currentJob is stored as an int, 1 for true and 0 for false, and any non-zero int reads
        // back as true.
        dest.writeInt(if (currentJob) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WorkerExperienceOutput> {
        override fun createFromParcel(source: Parcel): WorkerExperienceOutput {
            // The !! assertions throw if the parcel holds null for jobTitle or for any of the
            // three strings.
            return WorkerExperienceOutput(
                source.readParcelable<Pointer<JobTitleOutput>>(WorkerExperienceOutput::class.java.classLoader)!!,
                source.readString()!!,
                source.readSerializable() as Date?,
                source.readSerializable() as Date?,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WorkerExperienceOutput?> {
            return arrayOfNulls(size)
        }
    }
}
