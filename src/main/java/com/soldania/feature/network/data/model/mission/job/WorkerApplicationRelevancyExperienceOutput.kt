/*
 * Carries one experience entry with a required title and duration and an optional durationEnum. It
 * writes to a Parcel as three strings in that fixed order.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerApplicationRelevancyExperienceOutput(
    @Json(name = "title")
    public val title: String,
    @Json(name = "duration")
    public val duration: String,
    @Json(name = "durationEnum")
    public val durationEnum: String? = null,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(duration)
        // writeString accepts null, so an absent durationEnum round-trips as null.
        dest.writeString(durationEnum)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WorkerApplicationRelevancyExperienceOutput> = object :
            Parcelable.Creator<WorkerApplicationRelevancyExperienceOutput> {
            // Reads the strings back in the order writeToParcel wrote them. title and duration use
            // !! because they were written from non-null fields, while durationEnum may come back
            // null.
            override fun createFromParcel(parcel: Parcel): WorkerApplicationRelevancyExperienceOutput =
                WorkerApplicationRelevancyExperienceOutput(
                    title = parcel.readString()!!,
                    duration = parcel.readString()!!,
                    durationEnum = parcel.readString()
                )

            override fun newArray(size: Int): Array<WorkerApplicationRelevancyExperienceOutput?> =
                arrayOfNulls(size)

        }
    }
}
