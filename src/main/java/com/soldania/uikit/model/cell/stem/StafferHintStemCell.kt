/*
 * Models a staff-hint cell made of an optional picture, a name, a job, a description, custom state
 * ints and optional accessibility info, keyed by a resource id. As a data class, its equals,
 * hashCode, toString and copy come from the seven constructor properties. The id delegate is fixed
 * once at construction. The nested creator and writeToParcel share one field order.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import identity.IdDelegates

import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo

import obdera.BaseStemCell
import obdera.StafferHintStem

data class StafferHintStemCell(
    override val resId          : Int            = 0,
    override val picture      : ImageData?,
    override val name         : CharSequence,
    override val job          : CharSequence,
    override val description  : CharSequence,
    override val customState  : List<Int>                  = emptyList(),
    override val accessibilityInfo : RowBasicAccessibilityInfo? = null,
) : BaseStemCell(), StafferHintStem, Parcelable {

    /**
     * The delegate is chosen once when the object is built: a nonzero resId gives
     * fromPayload(resId), and 0 gives byHashCode(). The chosen delegate then backs id below.
     */
    private val idDelegate = if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.byHashCode()

    override val id: String by idDelegate

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StafferHintStemCell> = StafferHintStemCellCreator()
    }

    class StafferHintStemCellCreator : Parcelable.Creator<StafferHintStemCell> {
        /**
         * Named arguments are evaluated in source order, so these reads follow the write order:
         * resId, picture, name, job, description, custom state, then the flagged info.
         */
        override fun createFromParcel(parcel: Parcel): StafferHintStemCell = StafferHintStemCell(
            resId = parcel.readInt(),
            picture = parcel.readParcelable<ImageData>(StafferHintStemCell::class.java.classLoader),
            name = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            job = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            customState = mutableListOf<Int>().apply {
                // The count written by writeToParcel controls how many ints repeat reads, so a
                // count of 0 leaves the list empty.
                val size = parcel.readInt()
                repeat(size) {
                    add(parcel.readInt())
                }
            },
            accessibilityInfo = parcel.readInt().takeIf { createdLine -> createdLine != 0 }?.run { RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<StafferHintStemCell?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(resId)
            writeParcelable(picture, flags)
            TextUtils.writeToParcel(name, dest, flags)
            TextUtils.writeToParcel(job, dest, flags)
            TextUtils.writeToParcel(description, dest, flags)
            writeInt(customState.size)
            // The custom state size goes first, so the reader knows how many ints follow.
            customState.forEach { elem -> writeInt(elem) }
            // Null writes a single 0. Otherwise 1 is followed by the info, and the reader treats
            // any nonzero flag as present.
            accessibilityInfo.let { value ->
                when (value) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
        }
    }
}
