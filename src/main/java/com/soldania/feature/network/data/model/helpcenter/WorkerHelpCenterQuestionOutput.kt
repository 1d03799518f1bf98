/*
 * Holds a help center question title with its list of answers, both empty when absent from the
 * JSON, and carries it through an Android Parcel. The list is written as a count followed by each
 * answer's own parcel data. createFromParcel reads the count first and then builds exactly that
 * many answers with WorkerHelpCenterAnswerOutput.CREATOR, so both sides must keep this order.
 */
package com.soldania.feature.network.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Question output model
 *
 * @property [title] Question title model
 * @property [list][WorkerHelpCenterAnswerOutput] answer list output
 */
@JsonClass(generateAdapter = true)
data class WorkerHelpCenterQuestionOutput(
    @Json(name = "title") val title: String = "",
    @Json(name = "list") val list: List<WorkerHelpCenterAnswerOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(title)
        parcel.writeInt(list.size)
        for(i in 0 until list.size) {
            list[i].writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerHelpCenterQuestionOutput> {
            override fun createFromParcel(parcel: Parcel): WorkerHelpCenterQuestionOutput {
                return WorkerHelpCenterQuestionOutput(
                    title = parcel.readString()!!,
                    list = mutableListOf<WorkerHelpCenterAnswerOutput>().apply {
                        // For an empty list the count is 0, so nothing more is read and an empty
                        // list results.
                        repeat(parcel.readInt()) {
                            add(WorkerHelpCenterAnswerOutput.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<WorkerHelpCenterQuestionOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
