/*
 * Carries the list of degree ids to delete, sent by Moshi as one "ids" array and passed between
 * Android components as a Parcelable.
 */
package com.soldania.feature.network.service.request.resume.degree

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerDegreeDeleteRequest(@Json(name = "ids") val ids: List<String>) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(this.ids)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerDegreeDeleteRequest> {
            // The list is read back in the order writeStringList wrote it; the !! throws if the
            // parcel held a null list.
            override fun createFromParcel(parcel: Parcel) = WorkerDegreeDeleteRequest(parcel.createStringArrayList()!!)
            override fun newArray(size: Int) = arrayOfNulls<WorkerDegreeDeleteRequest>(size)
        }
    }
}
