/*
 * Wraps the degrees to be saved, each with an optional id, a required degreeId and an optional
 * date, for JSON through Moshi and for Parcel transport. The outer writeToParcel writes the list
 * size and then each Degree. CREATOR reads the size first and then calls Degree.CREATOR that many
 * times, so both sides must keep the same order.
 */
package com.soldania.feature.network.service.request.resume.degree

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.cv.degree.WorkerDegree
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class WorkerDegreeSetRequest(@Json(name = "degrees") val degrees: List<Degree>) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.degrees.size)
        this.degrees.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerDegreeSetRequest> {
            // MutableList's initializer runs once per index, in order, so each call reads the next
            // Degree from the parcel.
            override fun createFromParcel(parcel: Parcel) = WorkerDegreeSetRequest(
                    MutableList<Degree>(parcel.readInt()) { Degree.CREATOR.createFromParcel(parcel) })
            override fun newArray(size: Int) = arrayOfNulls<WorkerDegreeSetRequest>(size)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Degree(
            @Json(name = "id") val id: String?,
            @Json(name = "degreeId") val degreeId: String,
            @Json(name = "date") val date: Date?
    ) : Parcelable {
        // A blank id means the degree has not been saved yet
        constructor(degree: WorkerDegree) : this(
                if (degree.id.isBlank()) null else degree.id,
                degree.degreeId,
                degree.date)

        override fun describeContents() = 0
        /**
         * Fields are written as id, degreeId, date, and createFromParcel reads them in that order;
         * readString()!! fails if degreeId came back null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.id)
            dest.writeString(this.degreeId)
            dest.writeSerializable(this.date)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Degree> {
                override fun createFromParcel(parcel: Parcel) = Degree(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readSerializable() as Date?)
                override fun newArray(size: Int) = arrayOfNulls<Degree>(size)
            }
        }
    }
}
