/*
 * Holds one security training: its status, texts, form id, quiz url, result file and optional
 * score, parcelled by hand. writeToParcel writes the status name, four strings, the result through
 * writeParcelable, and then a flagged score. The companion CREATOR reads the same sequence and
 * also holds a shared EMPTY instance.
 */
package com.soldania.core.data.model.secutraining

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.data.model.Score

data class SecurityTraining(
    val status: Status,
    val title: String,
    val subtitle: String,
    val typeformId: String,
    val quizUrl: String,
    val result: FileData,
    val score: Score? = null
) : Parcelable {

    enum class Status {
        SUCCESS, NEED_TO_PASS, EXPIRED, FAILED, BLOCKED;
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The status is stored as its enum name. createFromParcel restores it with valueOf, which
     * throws on an unknown name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(typeformId)
        parcel.writeString(quizUrl)
        // writeParcelable records the result's class, so createFromParcel can rebuild whichever
        // FileData type was written.
        parcel.writeParcelable(result, flags)
        // Writes a lone 0 when there is no score, or 1 followed by the score's own parcel, which
        // createFromParcel reads with Score.CREATOR.
        score.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SecurityTraining> {
        /**
         * Shared default instance: NEED_TO_PASS status, blank texts, a LocalFileData result and no
         * score.
         */
        val EMPTY: SecurityTraining = SecurityTraining(
            status = Status.NEED_TO_PASS,
            title = "",
            subtitle = "",
            typeformId = "",
            quizUrl = "",
            result = LocalFileData(""),
            score = null,
        )

        override fun createFromParcel(parcel: Parcel): SecurityTraining {
            val status = Status.valueOf(parcel.readString()!!)
            val title = parcel.readString()!!
            val subtitle = parcel.readString()!!
            val typeformId = parcel.readString()!!
            val url = parcel.readString()!!
            // Because result is non-null in the class, the !! makes a parcel that held a null
            // result throw here.
            val result = parcel.readParcelable<FileData>(SecurityTraining::class.java.classLoader)!!
            val score = if (parcel.readInt() == 0) null else Score.CREATOR.createFromParcel(parcel)

            return SecurityTraining(
                status,
                title,
                subtitle,
                typeformId,
                url,
                result,
                score
            )
        }

        override fun newArray(size: Int): Array<SecurityTraining?> {
            return arrayOfNulls(size)
        }
    }
}
