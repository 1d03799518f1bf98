/*
 * Describes a multi-select picker answer of a worker preferences form: a call-to-action title, a
 * picker id, an optional answer count and an optional list of chosen worker values. Its generated
 * Moshi adapter decodes it, and it moves between Android components as a Parcelable. The parcel
 * puts an int flag before each optional field, and CREATOR must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerPreferencesFormQuestionAnswerPickerMultiOutput(
    @FieldOverride(name = "ctaTitle") val ctaTitle: String,
    @FieldOverride(name = "idPicker") val idPicker: String,
    @FieldOverride(name = "numberOfAnswers") val numberOfAnswers: Int? = null,
    @FieldOverride(name = "workerValues") val workerValues: List<WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput>? = null,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.ctaTitle)
        dest.writeString(this.idPicker)
        // The flag keeps null and 0 apart: null writes just 0, while 5 writes 1 and then 5.
        if (this.numberOfAnswers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.numberOfAnswers)
        }
        if (this.workerValues == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The list is written as flag 1, then its size, then each item's own parcel data, so
            // an empty list stays distinct from null.
            dest.writeInt(this.workerValues.size)
            this.workerValues.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<WorkerPreferencesFormQuestionAnswerPickerMultiOutput> {
            override fun createFromParcel(parcel: Parcel) = WorkerPreferencesFormQuestionAnswerPickerMultiOutput(
                parcel.readString()!!, 
                parcel.readString()!!, 
                if (parcel.readInt() == 0) null else parcel.readInt(), 
                if (parcel.readInt() != 0) (0 until parcel.readInt()).map {
                    WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput.CREATOR.createFromParcel(parcel)
                } else null
            )

            override fun newArray(size: Int): Array<WorkerPreferencesFormQuestionAnswerPickerMultiOutput?> = 
                arrayOfNulls(size)
        }
    }

}
