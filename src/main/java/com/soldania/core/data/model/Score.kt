/*
 * Holds a score out of a total as two ints and parcels them, score first.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable

data class Score(
    val score: Int,
    val total: Int,
) : Parcelable {

    /**
     * The ints are read by position with no checks, so any pair, including a score above total or
     * a zero total, round-trips unchanged.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(score)
        dest.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Score> = object : Parcelable.Creator<Score> {
            override fun createFromParcel(parcel: Parcel): Score {
                return Score(parcel)
            }

            override fun newArray(size: Int): Array<Score?> {
                return arrayOfNulls(size)
            }


        }
    }

}
