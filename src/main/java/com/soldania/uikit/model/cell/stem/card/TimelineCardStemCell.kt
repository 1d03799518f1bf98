/*
 * Holds the data for one timeline row in a card: status, label, optional sublabel, timeline color
 * and type, click and enable flags, and optional accessibility info. It can be flattened into a
 * Parcel and rebuilt from one. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so any field that is added,
 * removed or moved must change in both places together. Enums travel by constant name and booleans
 * as 1 or 0, read back as true for any nonzero int.
 */
package com.soldania.uikit.model.cell.stem.card

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.card.TimelineType
import cell.TimelineCell

data class TimelineCardStemCell(
        override val payload: Parcelable? = null,
        override val status: CharSequence,
        override val label: CharSequence,
        override val sublabel: CharSequence?,
        override val timelineColor: ThemeColor,
        override val timelineType: TimelineType,
        override val isClickable: Boolean = true,
        override val isEnabled: Boolean = true,
        override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), TimelineCell, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeParcelable(payload, flags)
            TextUtils.writeToParcel(status, dest, flags)
            TextUtils.writeToParcel(label, dest, flags)
            TextUtils.writeToParcel(sublabel, dest, flags)
            // Enums go by name, so renaming a ThemeColor or TimelineType constant makes valueOf
            // throw IllegalArgumentException when reading a parcel written before the rename.
            writeString(timelineColor.name)
            writeString(timelineType.name)
            writeInt(if (isClickable) 1 else 0)
            writeInt(if (isEnabled) 1 else 0)
            // A 1 or 0 presence int comes first so the reader knows whether accessibility bytes
            // follow; a null value writes only the 0.
            if (accessibilityInfo != null) {
                writeInt(1)
                accessibilityInfo.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TimelineCardStemCell> = object : Parcelable.Creator<TimelineCardStemCell> {

            override fun createFromParcel(parcel: Parcel): TimelineCardStemCell {
                // Kotlin evaluates these named arguments in the order written, which matches the
                // write order; reordering them would read each value into the wrong field.
                return TimelineCardStemCell(
                        payload = parcel.readParcelable(TimelineCardStemCell::class.java.classLoader),
                        status = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        sublabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        timelineColor = ThemeColor.valueOf(parcel.readString()!!),
                        timelineType = TimelineType.valueOf(parcel.readString()!!),
                        isClickable = parcel.readInt() != 0,
                        isEnabled = parcel.readInt() != 0,
                        accessibilityInfo = if (parcel.readInt() != 0) {
                            RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        }
                )
            }

            override fun newArray(size: Int): Array<TimelineCardStemCell?> {
                return arrayOfNulls(size)
            }

        }

    }

}
