/*
 * Holds the texts and flags of a header row: a label, a net amount with its chip text, an optional
 * gross amount with its chip text, and an optional call-to-action text with an enabled flag. It
 * moves them through a Parcel. writeToParcel and CurrencyHeaderCreator.createFromParcel walk the
 * same field order. Any field that is added, removed or moved must change on both sides together,
 * or later reads pick up the wrong values.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import app.ui.row.CurrencyHeaderCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates

data class CurrencyHeaderStemCell(
    override val label: CharSequence,
    override val netAmount: CharSequence,
    override val netChipText: CharSequence,
    override val grossAmount: CharSequence? = null,
    override val grossChipText: CharSequence? = null,
    override val ctaText: CharSequence? = null,
    override val ctaEnabled: Boolean = true,
    override val resId: Int,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), CurrencyHeaderCell, Parcelable {
    /**
     * The id is declared in the class body, so the data-class equals, hashCode and copy ignore it.
     * It always comes from IdDelegates.fromPayload(resId), so the cell's texts never take part in
     * it.
     */
    override val id: String by IdDelegates.fromPayload(resId)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(label, dest, flags)
        TextUtils.writeToParcel(netAmount, dest, flags)
        TextUtils.writeToParcel(netChipText, dest, flags)
        TextUtils.writeToParcel(grossAmount, dest, flags)
        TextUtils.writeToParcel(grossChipText, dest, flags)
        TextUtils.writeToParcel(ctaText, dest, flags)
        // Booleans travel as ints, 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        dest.writeInt(if (ctaEnabled) 1 else 0)
        dest.writeInt(resId)
        // A leading int flags whether accessibility info follows: 0 alone for null, or 1 followed
        // by the info's own fields, which the creator reads back through
        // RowBasicAccessibilityInfo.CREATOR.
        if (accessibilityInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accessibilityInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyHeaderStemCell> = CurrencyHeaderCreator()
    }

    /**
     * The creator sits outside the companion, which holds its single instance as the CREATOR
     * field. Named arguments are evaluated in the order written, and that keeps each read in step
     * with its write.
     */
    class CurrencyHeaderCreator : Parcelable.Creator<CurrencyHeaderStemCell> {
        override fun createFromParcel(parcel: Parcel): CurrencyHeaderStemCell =
            CurrencyHeaderStemCell(
                label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                netAmount = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                netChipText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                grossAmount = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                grossChipText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                ctaText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                ctaEnabled = parcel.readInt() != 0,
                resId = parcel.readInt(),
                accessibilityInfo = if (parcel.readInt() == 0) null
                else RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<CurrencyHeaderStemCell?> = arrayOfNulls(size)
    }
}
