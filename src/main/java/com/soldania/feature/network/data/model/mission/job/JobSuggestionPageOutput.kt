/*
 * Holds one page of job suggestions, which is an empty list when the JSON has none. It flattens to
 * a Parcel as a count followed by each suggestion in list order.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class JobSuggestionPageOutput(
    @Json(name = "suggestions")
    public val suggestions: List<JobSuggestionOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first because createFromParcel reads it to know how many suggestions
        // follow, so both sides must keep this order.
        dest.writeInt(suggestions.count())
        for (suggestion in suggestions) {
            suggestion.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<JobSuggestionPageOutput> =
            object : Parcelable.Creator<JobSuggestionPageOutput> {
                override fun createFromParcel(parcel: Parcel): JobSuggestionPageOutput =
                    JobSuggestionPageOutput(
                        suggestions = mutableListOf<JobSuggestionOutput>().apply {
                            repeat(parcel.readInt()) {
                                // Each entry is rebuilt by the kotlinx.parcelize creator of
                                // JobSuggestionOutput, so it must read exactly what that class's
                                // writeToParcel wrote.
                                add(parcelableCreator<JobSuggestionOutput>().createFromParcel(parcel))
                            }
                        }
                    )

                override fun newArray(size: Int): Array<JobSuggestionPageOutput?> =
                    arrayOfNulls(size)

            }
    }
}
