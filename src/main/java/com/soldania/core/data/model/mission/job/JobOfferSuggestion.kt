/*
 * Carries one job offer suggestion (identifier, title and an int count) and writes it to a Parcel
 * as two strings followed by an int. The nested creator reads them back in that same order.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class JobOfferSuggestion(

    override val id: String,

    val title: String,

    val count: Int

) : Identifiable, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        with(dest) {

            writeString(id)
            writeString(title)
            writeInt(count)

        }

    }

    class JobOfferSuggestionCreator : Parcelable.Creator<JobOfferSuggestion> {

        /**
         * Argument order follows the write order. Each !! throws if a null string was stored.
         */
        override fun createFromParcel(source: Parcel) =
            JobOfferSuggestion(source.readString()!!, source.readString()!!, source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<JobOfferSuggestion>(size)

    }

    companion object {

        @JvmField
        val CREATOR = JobOfferSuggestionCreator()

    }

}
