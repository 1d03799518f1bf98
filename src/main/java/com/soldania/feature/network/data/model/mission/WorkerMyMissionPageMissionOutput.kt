/*
 * Holds one mission's title, company name, status, date and optional compliance string, and is
 * Parcelable. It writes and reads these fields through a Parcel in a fixed, matching order.
 */
package com.soldania.feature.network.data.model.mission

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

/**
 * status has no default, so every construction must pass it; the other strings fall back to empty,
 * and compliance falls back to null.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerMyMissionPageMissionOutput(
    @FieldOverride(name = "title")
    val title: String = "",

    @FieldOverride(name = "companyName")
    val companyName: String = "",

    @FieldOverride(name = "status")
    val status: String,

    @FieldOverride(name = "date")
    val date: String = "",

    @FieldOverride(name = "compliance")
    val compliance: String? = null,
): IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in constructor order, and createFromParcel reads them back by position in that
     * same order. The first four are non-null, so only compliance can come back null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(companyName)
        parcel.writeString(status)
        parcel.writeString(date)
        parcel.writeString(compliance)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<WorkerMyMissionPageMissionOutput> = object : Parcelable.Creator<WorkerMyMissionPageMissionOutput> {
            override fun createFromParcel(parcel: Parcel): WorkerMyMissionPageMissionOutput = WorkerMyMissionPageMissionOutput(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
            override fun newArray(size: Int): Array<WorkerMyMissionPageMissionOutput?> = arrayOfNulls(size)
        }
    }
}
