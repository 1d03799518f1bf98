/*
 * Security training quiz entry received from the network. It carries its title, status, quiz link,
 * a result file and an optional score. Besides Moshi JSON mapping, it implements Parcelable by
 * hand, and writeToParcel and SecurityTrainingOutputCreator must write and read the same fields in
 * the same order. That order is the five strings, the result parcelable, then an int flag followed
 * by the score's own parcel data.
 */
package com.soldania.feature.network.data.model.secutraining

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ScoreOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecurityTrainingOutput(

    @Json(name = "status")
    val status: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "subtitle")
    val subtitle: String,

    @Json(name = "typeformId")
    val typeformId: String,

    @Json(name = "quizUrl")
    val quizUrl: String,

    @Json(name = "result")
    val result: IziCoreNetworkFile,

    @Json(name = "score")
    val score: ScoreOutput? = null,

) : IziCoreNetworkObject(), Parcelable {

    /**
     * A return of 0 declares no special objects such as file descriptors in the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(status)
            writeString(title)
            writeString(subtitle)
            writeString(typeformId)
            writeString(quizUrl)
            // Written with the same flags so that IziCoreNetworkFile writes its own contents; the
            // creator reads it back with this class's class loader.
            writeParcelable(result, flags)
            // The 0/1 marker before the score tells createFromParcel whether any score data
            // follows. Without it the reader could not tell an absent score from the next bytes.
            if (score == null) {
                writeInt(0)
            } else {
                writeInt(1)
                score.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them, and uses !! on the strings and
     * the result because the writer always writes non-null model values there.
     */
    class SecurityTrainingOutputCreator : Parcelable.Creator<SecurityTrainingOutput> {
        override fun createFromParcel(parcel: Parcel) =
            SecurityTrainingOutput(
                status = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                typeformId = parcel.readString()!!,
                quizUrl = parcel.readString()!!,
                result = parcel.readParcelable<IziCoreNetworkFile>(
                    SecurityTrainingOutput::class.java.classLoader
                )!!,
                score = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The flag was 1, so the score's fields follow and ScoreOutput's own creator
                    // consumes them.
                    ScoreOutput.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int) =
            arrayOfNulls<SecurityTrainingOutput>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecurityTrainingOutput> = SecurityTrainingOutputCreator()
    }
}
