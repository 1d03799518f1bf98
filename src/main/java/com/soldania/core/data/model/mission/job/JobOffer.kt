/*
 * Represents one job offer and parcels it field by field. Nullable strings go through writeString
 * and readString, which carry null themselves, while required strings are read back with !!. Each
 * of the three optional objects is preceded by an int flag, 0 for null and 1 for present. The
 * creator reads that flag before deciding whether to read anything more, so the write and read
 * sequences must stay in the same order.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSTag
import identity.Identifiable

data class JobOffer(
    override val id: String,
    val parentMissionId: String?,
    val title: String,
    val location: String,
    val distance: String?,
    val missionType: String,
    val requiredExperience: String?,
    val salary: String,
    val salaryUnit: String,
    val status: Status?,
    val relevancy: JobOfferRelevancy?,
    val tags: List<DSTag>?,
) : Identifiable, Parcelable {
    enum class Status {
        APPLIED,
        CLOSED,
        OFFLINE,
        TO_BE_COMPLETED
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(parentMissionId)
        parcel.writeString(title)
        parcel.writeString(location)
        parcel.writeString(distance)
        parcel.writeString(missionType)
        parcel.writeString(requiredExperience)
        parcel.writeString(salary)
        parcel.writeString(salaryUnit)
        // After the flag, Status is stored by enum name; Status.valueOf rejects any name that is
        // not one of the four constants.
        if (status == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        if (relevancy == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            relevancy.writeToParcel(parcel, flags)
        }
        // tags = [a, b] writes 1, 2, a, b; null writes only 0; an empty list writes 1, 0 and reads
        // back as an empty list, not null.
        if (tags == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            repeat(tags.size) {
                tags[it].writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where the Android Parcelable mechanism
         * looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<JobOffer> {
            override fun createFromParcel(parcel: Parcel) = JobOffer(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else JobOfferRelevancy.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<DSTag>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        this += DSTag.CREATOR.createFromParcel(parcel)
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<JobOffer?>(size)
        }
    }
}
