/*
 * Describes a numeric range question in the worker preferences form, with min and max bounds, a
 * step, a default value, an optional worker value and optional end titles. It is read from JSON
 * with Moshi and is Parcelable. It writes its fields in one fixed order that createFromParcel
 * reads back, with a flag placed before the nullable integer to mark whether it is present.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerPreferencesFormQuestionAnswerRangeOutput(
    @Json(name = "title")
    val title: String,
    @Json(name = "min")
    val min: Int,
    @Json(name = "max")
    val max: Int,
    @Json(name = "step")
    val step: Int,
    @Json(name = "workerValue")
    val workerValue: Int? = null,
    @Json(name = "defaultValue")
    val defaultValue: Int,
    @Json(name = "minTitle")
    val minTitle: String? = null,
    @Json(name = "maxTitle")
    val maxTitle: String? = null
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeInt(this.min)
        dest.writeInt(this.max)
        dest.writeInt(this.step)
        // Presence flag, followed by the value when present
        if (this.workerValue == null) {
            // Example: a null workerValue writes just 0, while 7 writes 1 then 7, so the reader
            // knows whether a second int follows.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.workerValue)
        }
        dest.writeInt(this.defaultValue)
        dest.writeString(minTitle)
        dest.writeString(maxTitle)
    }

    companion object CREATOR : Parcelable.Creator<WorkerPreferencesFormQuestionAnswerRangeOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerPreferencesFormQuestionAnswerRangeOutput {
            // Reads in exactly the write order; the flag for workerValue decides whether one more
            // int is consumed before defaultValue, so a mismatch would shift every later field.
            return WorkerPreferencesFormQuestionAnswerRangeOutput(
                title = parcel.readString() as String,
                min = parcel.readInt(),
                max = parcel.readInt(),
                step = parcel.readInt(),
                workerValue = if (parcel.readInt() == 0) null else parcel.readInt(),
                defaultValue = parcel.readInt(),
                minTitle = parcel.readString(),
                maxTitle = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WorkerPreferencesFormQuestionAnswerRangeOutput?> {
            return arrayOfNulls(size)
        }
    }
}
