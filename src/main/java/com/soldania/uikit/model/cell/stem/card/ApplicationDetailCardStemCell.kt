/*
 * Stores a card row's status, label, sublabel, timeline color int, click and enable flags, custom
 * state ints, an optional payload and optional accessibility info, and lets the cell cross process
 * or bundle boundaries as a Parcel. writeToParcel flattens the fields in one fixed order, and the
 * nested creator rebuilds a new cell by reading them back in that same order. The companion's
 * CREATOR is the entry point Android uses to unparcel the class. All properties are read-only
 * vals, so a rebuilt cell compares equal to the original only if every field survives the round
 * trip.
 */
package com.soldania.uikit.model.cell.stem.card

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import cardcell.ApplicationDetailCard

import com.soldania.uikit.model.RowBasicAccessibilityInfo

import obdera.BaseStemCell

data class ApplicationDetailCardStemCell(
    override val payload         : Parcelable?                  = null,
    override val status          : CharSequence?,
    override val label           : CharSequence,
    override val sublabel        : CharSequence?,
    override val timelineColor   : Int,
    override val isClickable     : Boolean                 = true,
    override val isEnabled       : Boolean                 = true,
    override val customState     : List<Int>               = emptyList(),
    override val accessibilityInfo : RowBasicAccessibilityInfo? = null,
) : BaseStemCell(), ApplicationDetailCard, Parcelable {

    /**
     * Returns 0 because the cell carries no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<ApplicationDetailCardStemCell> = ApplicationDetailCardStemCellCreator()
    }

    class ApplicationDetailCardStemCellCreator : Parcelable.Creator<ApplicationDetailCardStemCell> {
        /**
         * Mirrors writeToParcel field for field; moving one read or write misreads every field
         * after it.
         */
        override fun createFromParcel(parcel: Parcel): ApplicationDetailCardStemCell = ApplicationDetailCardStemCell(
            payload = parcel.readParcelable(ApplicationDetailCardStemCell::class.java.classLoader),
            status = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            sublabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            timelineColor = parcel.readInt(),
            isClickable = parcel.readInt() != 0,
            isEnabled = parcel.readInt() != 0,
            customState = mutableListOf<Int>().apply {
                // Reads the count written before the items. For [5, 9] the parcel holds 2, 5, 9,
                // and a count of 0 gives an empty list.
                val size = parcel.readInt()
                repeat(size) {
                    add(parcel.readInt())
                }
            },
            accessibilityInfo = parcel.readInt().takeIf { createdLine -> createdLine != 0 }?.run { RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel) }
        )

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ApplicationDetailCardStemCell?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Nullable payload, status and sublabel get no separate flag, because the Parcel and
            // TextUtils writers handle null themselves.
            writeParcelable(payload, flags)
            TextUtils.writeToParcel(status, dest, flags)
            TextUtils.writeToParcel(label, dest, flags)
            TextUtils.writeToParcel(sublabel, dest, flags)
            writeInt(timelineColor)
            // Booleans go out as 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (isClickable) 1 else 0)
            writeInt(if (isEnabled) 1 else 0)
            // Size first, then each int; with no items and no accessibility info, this block adds
            // just two zero ints.
            writeInt(customState.size)
            customState.forEach { elem -> writeInt(elem) }
            // Writes 0 for null, or 1 followed by the body. The reader's takeIf maps 0 to null and
            // skips RowBasicAccessibilityInfo.CREATOR.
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
