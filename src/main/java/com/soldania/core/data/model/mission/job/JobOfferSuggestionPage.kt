/*
 * Wraps a list of JobOfferSuggestion values for passing through a Parcel. The list is written as
 * its size followed by each element's fields inline. The creator reads the size first, then calls
 * JobOfferSuggestion.CREATOR that many times.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

data class JobOfferSuggestionPage(

    val suggestions: List<JobOfferSuggestion>

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        with(dest) {

            val suggestionsSize = suggestions.size

            writeInt(suggestionsSize)

            for(i in 0 until suggestionsSize) {

                // No per-element flag is written, so reading depends on each suggestion taking
                // exactly the string, string and int it wrote.
                suggestions[i].writeToParcel(dest, flags)

            }

        }

    }

    class JobOfferSuggestionPageCreator : Parcelable.Creator<JobOfferSuggestionPage> {

        override fun createFromParcel(source: Parcel): JobOfferSuggestionPage {

            with(source) {

                val suggestionsSize = readInt()

                val suggestions = ArrayList<JobOfferSuggestion>(suggestionsSize)

                for(i in 0 until suggestionsSize) {

                    suggestions.add(JobOfferSuggestion.CREATOR.createFromParcel(source))

                }

                return JobOfferSuggestionPage(suggestions = suggestions)

            }

        }

        override fun newArray(size: Int) = arrayOfNulls<JobOfferSuggestionPage>(size)

    }

    companion object {

        @JvmField
        val CREATOR = JobOfferSuggestionPageCreator()

    }

}
