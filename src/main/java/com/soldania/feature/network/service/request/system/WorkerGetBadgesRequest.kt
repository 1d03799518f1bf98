/*
 * Carries one required text field, source, as a request body. The generated Moshi adapter writes
 * it to JSON under "source", and the Parcelable members pass it between Android components. The
 * class also nests the WorkerBadgeSource constants.
 */
package com.soldania.feature.network.service.request.system

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerGetBadgesRequest(
    @FieldOverride(name = "source")
    val source: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
    }

    override fun describeContents() = 0

    /**
     * source is typed as String, so neither the parcel path nor the JSON path checks its value
     * against these constants.
     */
    enum class WorkerBadgeSource {
        DOCUMENTS,
        HOME,
        MISSION,
        PROFILE,
        WORKER_PREFERENCES,
        CONTACT,
        ABSENCE,
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerGetBadgesRequest> =
            object : Parcelable.Creator<WorkerGetBadgesRequest> {
                override fun createFromParcel(parcel: Parcel): WorkerGetBadgesRequest =
                    WorkerGetBadgesRequest(
                        source = parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<WorkerGetBadgesRequest?> = arrayOfNulls(size)
            }
    }
}
