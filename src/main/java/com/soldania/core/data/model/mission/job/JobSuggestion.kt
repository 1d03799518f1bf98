/*
 * Carries a job suggestion's identifier and title through a Parcel as two strings, which the
 * nested creator reads back in the same order.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class JobSuggestion(

    override val id: String,

    val title: String

) : Parcelable, Identifiable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        with(dest) {

            writeString(id)
            writeString(title)

        }

    }

    class JobSuggestionCreator : Parcelable.Creator<JobSuggestion> {

        override fun createFromParcel(source: Parcel) =
            JobSuggestion(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<JobSuggestion>(size)

    }

    companion object {

        @JvmField
        val CREATOR = JobSuggestionCreator()

    }

}
