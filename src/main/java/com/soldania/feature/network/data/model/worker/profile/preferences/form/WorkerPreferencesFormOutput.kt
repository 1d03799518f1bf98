/*
 * Models a preferences form, holding its name, questions, success bottom sheet, CTA title, expiry
 * flag and optional info block, as read from JSON and passed around as a Parcelable. writeToParcel
 * lays the fields out in a fixed sequence and CREATOR.createFromParcel reads them back in exactly
 * that sequence, so the two must change together.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.ds.DSBottomSheetOutput
import kotlinx.parcelize.parcelableCreator

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerPreferencesFormOutput(
    @param:FieldOverride(name = "name") val name: String,
    @param:FieldOverride(name = "questions") val questions: List<WorkerPreferencesFormQuestionOutput>,
    @param:FieldOverride(name = "successBottomSheet") val successBottomSheet: DSBottomSheetOutput,
    @param:FieldOverride(name = "ctaTitle") val ctaTitle: String,
    @param:FieldOverride(name = "hasExpired") val hasExpired: Boolean,
    @param:FieldOverride(name = "blocInfo") val blocInfo: DSBlocInfoOutput? = null,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        // The list size goes first so createFromParcel knows how many questions to read. Each
        // question then writes itself with no separator between them.
        writeInt(questions.size)
        questions.forEach { it.writeToParcel(dest, flags) }
        successBottomSheet.writeToParcel(dest, flags)
        writeString(ctaTitle)
        // compareTo(false) yields 1 for true and 0 for false, and the reader turns any nonzero int
        // back into true.
        writeInt(hasExpired.compareTo(false))
        // A 1 or 0 marker precedes the optional block so the reader can tell whether a
        // DSBlocInfoOutput follows.
        if (blocInfo != null) {
            writeInt(1)
            blocInfo.writeToParcel(this, flags)
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerPreferencesFormOutput> {
            override fun createFromParcel(parcel: Parcel): WorkerPreferencesFormOutput {
                return WorkerPreferencesFormOutput(
                    name = parcel.readString()!!,
                    questions = List(parcel.readInt()) {
                        parcelableCreator<WorkerPreferencesFormQuestionOutput>().createFromParcel(parcel)
                    },
                    successBottomSheet = DSBottomSheetOutput.CREATOR.createFromParcel(parcel),
                ctaTitle = parcel.readString()!!,
                    hasExpired = parcel.readInt() != 0,
                    blocInfo = if (parcel.readInt() == 0) null else DSBlocInfoOutput.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<WorkerPreferencesFormOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
