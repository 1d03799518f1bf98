/*
 * Wraps a list of JobSuggestion values for a Parcel. writeToParcel stores the count and then each
 * element inline. The creator rebuilds the list by reading the count and calling
 * JobSuggestion.CREATOR once per entry.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

data class JobSuggestionPage(

    val suggestions: List<JobSuggestion>

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        with(dest) {

            val suggestionsSize = suggestions.size

            writeInt(suggestionsSize)

            for(i in 0 until suggestionsSize) {

                suggestions[i].writeToParcel(dest, flags)

            }

        }

    }

    class JobSuggestionPageCreator : Parcelable.Creator<JobSuggestionPage> {

        override fun createFromParcel(source: Parcel): JobSuggestionPage {

            with(source) {

                // An empty list writes only a 0, so the loop is skipped and an empty ArrayList
                // comes back. For example, two suggestions write 2 followed by four strings.
                val suggestionsSize = readInt()

                val suggestions = ArrayList<JobSuggestion>(suggestionsSize)

                for(i in 0 until suggestionsSize) {

                    suggestions.add(JobSuggestion.CREATOR.createFromParcel(source))

                }

                return JobSuggestionPage(suggestions = suggestions)

            }

        }

        override fun newArray(size: Int) = arrayOfNulls<JobSuggestionPage>(size)

    }

    companion object {

        @JvmField
        val CREATOR = JobSuggestionPageCreator()

    }

}
