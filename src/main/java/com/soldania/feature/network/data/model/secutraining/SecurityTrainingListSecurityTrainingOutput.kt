/*
 * Describes one training entry in a page section: title, subtitle, status and flow strings, plus
 * an optional mission instruction and an optional quiz. Moshi maps the annotated keys. The
 * hand-written Parcelable code writes the four strings, then a presence flag and nested parcel
 * data for each optional object.
 */
package com.soldania.feature.network.data.model.secutraining

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.mission.MissionInstructionOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecurityTrainingListSecurityTrainingOutput(

    @Json(name = "title")
    val title: String,

    @Json(name = "subtitle")
    val subtitle: String,

    @Json(name = "status")
    val status: String,

    @Json(name = "flow")
    val flow: String,

    @Json(name = "instruction")
    val instruction: MissionInstructionOutput? = null,

    @Json(name = "quiz")
    val quiz: SecurityTrainingOutput? = null,

) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
            writeString(subtitle)
            writeString(status)
            writeString(flow)
            // The 0 or 1 written first tells createFromParcel whether nested instruction data
            // follows; without it, a reader could not tell null from present.
            if (instruction == null) {
                writeInt(0)
            } else {
                writeInt(1)
                instruction.writeToParcel(dest, flags)
            }
            if (quiz == null) {
                writeInt(0)
            } else {
                writeInt(1)
                quiz.writeToParcel(dest, flags)
            }
        }
    }

    class SecurityTrainingListSecurityTrainingOutputCreator :
        Parcelable.Creator<SecurityTrainingListSecurityTrainingOutput> {
        /**
         * Kotlin evaluates these named arguments in source order, so the reads follow the write
         * order exactly; reordering them would misread the parcel. Each !! throws if the parcel
         * held null where a non-null string is required.
         */
        override fun createFromParcel(parcel: Parcel) =
            SecurityTrainingListSecurityTrainingOutput(
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                status = parcel.readString()!!,
                flow = parcel.readString()!!,
                instruction = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The instruction's own creator must consume exactly what its writeToParcel
                    // wrote, so that the quiz flag is read next.
                    MissionInstructionOutput.CREATOR.createFromParcel(parcel)
                },
                quiz = if (parcel.readInt() == 0) {
                    null
                } else {
                    SecurityTrainingOutput.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int) =
            arrayOfNulls<SecurityTrainingListSecurityTrainingOutput>(size)
    }

    companion object {
        /**
         * Android looks up Parcelable creators through a static CREATOR field, which JvmField
         * exposes from the companion.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SecurityTrainingListSecurityTrainingOutput> =
            SecurityTrainingListSecurityTrainingOutputCreator()
    }
}
