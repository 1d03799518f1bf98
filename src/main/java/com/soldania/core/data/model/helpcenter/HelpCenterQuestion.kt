/*
 * Holds a help-center question with its answers and parcels it as id, title, the answer count, and
 * then each answer's own fields. The private constructor reads the same sequence and hands each
 * answer to HelpCenterAnswer.CREATOR, so the count must always precede the answers.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class HelpCenterQuestion(
    override val id: String,
    val title: String,
    val answers: List<HelpCenterAnswer>
) : Identifiable, Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<HelpCenterQuestion> =
            object : Parcelable.Creator<HelpCenterQuestion> {
                override fun createFromParcel(source: Parcel) = HelpCenterQuestion(source)
                override fun newArray(size: Int) = arrayOfNulls<HelpCenterQuestion?>(size)
            }
    }

    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        title = parcel.readString()!!,
        answers = mutableListOf<HelpCenterAnswer>().apply {
            // The count drives the loop. A count of 0 gives an empty list, and a count of 2 reads
            // exactly two answers from consecutive parcel positions.
            val size = parcel.readInt()
            for (idx in 0 until size) {
                add(HelpCenterAnswer.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(answers.size)
        answers.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
