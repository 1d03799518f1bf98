/*
 * Makes any CharSequence Parcelable while still acting as one: length, get, subSequence and
 * toString all pass straight to the wrapped content.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class ParcelableCharSequence(
    val content: CharSequence,
) : Parcelable, CharSequence {

    /**
     * TextUtils.CHAR_SEQUENCE_CREATOR is the reading half of TextUtils.writeToParcel, so writing
     * with writeString instead would break this read.
     */
    private constructor(parcel: Parcel) : this(
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
    )

    override val length: Int
        get() = content.length

    override fun get(index: Int): Char {
        return content[index]
    }

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return content.subSequence(startIndex, endIndex)
    }

    /**
     * Returns the plain text of content rather than the data class form
     * ParcelableCharSequence(content=...).
     */
    override fun toString(): String {
        return content.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(content, dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableCharSequence> = object : Parcelable.Creator<ParcelableCharSequence> {
            override fun createFromParcel(parcel: Parcel): ParcelableCharSequence {
                return ParcelableCharSequence(parcel)
            }

            override fun newArray(size: Int): Array<ParcelableCharSequence?> {
                return arrayOfNulls(size)
            }


        }
    }

}
