/*
 * Holds a multi-choice picker row: an optional parcelable payload, a list of chip values, a
 * call-to-action title with its enabled flag, and optional accessibility info. The parcel carries
 * them in that order, with the chip list written as a count plus one writeValue per chip. The
 * CREATOR companion reads them back the same way. equals and hashCode are hand-written over these
 * five values, and the delegated id is left out of both.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import row.PickerMultiCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import identity.Identifiable

class PickerMultiStemCell(
    override val payload: Parcelable?,
    override val chips: List<Any?>,
    override val ctaTitle: CharSequence,
    override val isCtaEnabled: Boolean = true,
    override val accessibilityInfo: RowBasicAccessibilityInfo?
) : AbstractRowItem(), PickerMultiCell, Parcelable {

    // Id taken from the payload when it is identifiable, else generated
    override val id: String by if (payload is Identifiable) IdDelegates.fromId(payload) else IdDelegates.byHashCode()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The payload is written with its class, so the reader can rebuild whatever Parcelable it
        // was. A null payload is allowed and reads back as null.
        writeParcelable(payload, flags)

        writeInt(chips.size)
        // Each chip must be a type Parcel.writeValue can marshal, or the write throws. An empty
        // list writes only the 0 count.
        chips.forEach { writeValue(it) }

        TextUtils.writeToParcel(ctaTitle, this, flags)
        writeInt(if (isCtaEnabled) 1 else 0)

        accessibilityInfo?.let {
            writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: writeInt(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickerMultiStemCell) return false
        if (payload != other.payload) return false
        // List equality compares chips element by element in order, so the same chips in a
        // different order make the cells unequal.
        if (chips != other.chips) return false
        if (ctaTitle != other.ctaTitle) return false
        if (isCtaEnabled != other.isCtaEnabled) return false
        if (accessibilityInfo != other.accessibilityInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = payload?.hashCode() ?: 0
        result = 31 * result + chips.hashCode()
        result = 31 * result + ctaTitle.hashCode()
        result = 31 * result + isCtaEnabled.hashCode()
        result = 31 * result + (accessibilityInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PickerMultiObdeRa(payload=$payload, chips=$chips, ctaTitle=$ctaTitle, isCtaEnabled=$isCtaEnabled, " +
            "accessibilityInfo=$accessibilityInfo)"

    companion object CREATOR : Parcelable.Creator<PickerMultiStemCell> {
        override fun createFromParcel(parcel: Parcel) = PickerMultiStemCell(
            payload = parcel.readParcelable(PickerMultiStemCell::class.java.classLoader),
            chips = parcel.readInt().let { chipsSize ->
                ArrayList<Any?>(chipsSize).apply {
                    // Reads exactly the stored count of values, each resolved with this class's
                    // loader so that Parcelable chips can be rebuilt.
                    repeat(chipsSize) {
                        add(parcel.readValue(PickerMultiStemCell::class.java.classLoader))
                    }
                }
            },
            ctaTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            isCtaEnabled = parcel.readInt() != 0,
            accessibilityInfo = if (parcel.readInt() != 0) RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<PickerMultiStemCell>(size)
    }
}
