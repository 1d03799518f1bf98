/*
 * Holds a help-center answer's title and link target, with the title defaulting to an empty string
 * when JSON omits it. It is made Parcelable by writing the title, then the target through the
 * target's own writeToParcel.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.LinkActionOutput

@JsonModel(generateAdapter = true)
data class WorkerHelpCenterAnswerOutput(
    @JsonName(name = "title")
    val title: String = "",
    @JsonName(name = "target")
    val target: LinkActionOutput,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        target.writeToParcel(dest, flags)
    }

    class AnswerOutputCreator : Parcelable.Creator<WorkerHelpCenterAnswerOutput> {
        /**
         * Reads the fields in the order writeToParcel wrote them, so changing one side without the
         * other misaligns the parcel.
         */
        override fun createFromParcel(parcel: Parcel): WorkerHelpCenterAnswerOutput = with(parcel) {
            WorkerHelpCenterAnswerOutput(
                title = readString()!!,
                target = LinkActionOutput.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<WorkerHelpCenterAnswerOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerHelpCenterAnswerOutput> = AnswerOutputCreator()
    }
}
