/*
 * Holds one file-upload answer of a form: a CTA title, a docCaptureId read from the JSON key
 * "mireLiaId", optional minFiles and maxFiles limits, and an optional list of DocumentOutput. It
 * is parcelable through the CREATOR, the private Parcel constructor and writeToParcel. In the
 * parcel, each nullable field is preceded by an int flag, and the list also carries its size
 * before its elements.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.document.DocumentOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerPreferencesFormQuestionAnswerFileOutput(

    @FieldOverride(name = "ctaTitle")
    val ctaTitle: String,

    @FieldOverride(name = "mireLiaId")
    val docCaptureId: String,

    @FieldOverride(name = "minFiles")
    val minFiles: Int? = null,

    @FieldOverride(name = "maxFiles")
    val maxFiles: Int? = null,

    @FieldOverride(name = "workerValue")
    val workerValue: List<DocumentOutput>? = null

) : IziCoreNetworkObject(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerPreferencesFormQuestionAnswerFileOutput> =
            object : Parcelable.Creator<WorkerPreferencesFormQuestionAnswerFileOutput> {
                override fun createFromParcel(parcel: Parcel) = WorkerPreferencesFormQuestionAnswerFileOutput(parcel)
                override fun newArray(size: Int): Array<WorkerPreferencesFormQuestionAnswerFileOutput?> = arrayOfNulls(size)
            }
    }

    /**
     * Reads in the order writeToParcel wrote. Example: minFiles 2, maxFiles null and three
     * documents give ints 1, 2, 0, 1, 3 after the two strings, followed by three DocumentOutput
     * payloads; the list is rebuilt as an ArrayList.
     */
    private constructor(parcel: Parcel) : this(
        ctaTitle = parcel.readString()!!,
        docCaptureId = parcel.readString()!!,
        minFiles = if (parcel.readInt() == 0) null else parcel.readInt(),
        maxFiles = if (parcel.readInt() == 0) null else parcel.readInt(),
        workerValue = if (parcel.readInt() == 0) null else
            ArrayList<DocumentOutput>().apply {
                // The size int is read once, when the range is created, and each pass then reads
                // one DocumentOutput, so the count and the element data must be written in that
                // order.
                for (i in 0 until parcel.readInt())
                    add(DocumentOutput.CREATOR.createFromParcel(parcel))
            }
    )

    override fun describeContents() = 0

    /**
     * Writes both strings, then 0, or 1 plus the value, for minFiles and for maxFiles, then 0, or
     * 1 plus the size plus each document; the constructor above relies on this exact layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ctaTitle)
        parcel.writeString(docCaptureId)
        if (minFiles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minFiles)
        }
        if (maxFiles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxFiles)
        }
        if (workerValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val list = workerValue as List<DocumentOutput>
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }
    }

}
