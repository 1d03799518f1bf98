/*
 * Holds one choice of a form question: a title and whether the worker selected it, which defaults
 * to false. The Moshi adapter in this package handles its JSON. Its Parcel constructor and
 * writeToParcel carry the two fields in the same order.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerPreferencesFormQuestionAnswerChoiceOutput(

    @FieldOverride(name = "title")
    val title: String,

    @FieldOverride(name = "workerSelected")
    val workerSelected: Boolean = false

) : IziCoreNetworkObject(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerPreferencesFormQuestionAnswerChoiceOutput> =
            object : Parcelable.Creator<WorkerPreferencesFormQuestionAnswerChoiceOutput> {
                override fun createFromParcel(parcel: Parcel) = WorkerPreferencesFormQuestionAnswerChoiceOutput(parcel)
                override fun newArray(size: Int): Array<WorkerPreferencesFormQuestionAnswerChoiceOutput?> = arrayOfNulls(size)
            }
    }

    /**
     * Reads the title, then reads the int written for workerSelected, where any value other than 0
     * means true.
     */
    private constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        workerSelected = parcel.readInt() != 0
    )

    override fun describeContents() = 0

    /**
     * Writes the title first, then 1 or 0 for the boolean, which is the order the constructor
     * expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(if(workerSelected) 1 else 0)
    }

}
