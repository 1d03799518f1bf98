/*
 * Holds a radio row's label, optional sublabel, checked flag, custom state numbers, click and
 * enabled flags, resource id, payload and accessibility info as an immutable value, and moves it
 * through a Parcel. A Parcel is read by position, so writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order. The id comes from a delegate picked from the payload,
 * resId or label.
 */
package com.soldania.uikit.model.cell.stem.row

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import cell.RadioCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import identity.Identifiable

data class RowRadioStemCell(
    override val label: CharSequence,
    override val sublabel: CharSequence? = null,
    override val isChecked: Boolean,
    override val customState: List<Number> = emptyList(),
    override val isClickable: Boolean = true,
    override val isEnabled: Boolean = true,
    override val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), RadioCell, Parcelable {

    // The id comes from an identifiable payload, else from the resource id, else from the label.
    override val id: String by when {
        // An identifiable payload wins even when a resource id is also set.
        payload is Identifiable -> IdDelegates.fromId(payload)

        // A resId of 0 means there is no resource id, so a cell with resId 0 and no identifiable
        // payload takes its id from the label.
        resId != 0 -> IdDelegates.fromPayload(resId)

        else -> IdDelegates.fromPayload(label)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(label, dest, flags)
        TextUtils.writeToParcel(sublabel, dest, flags)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isChecked) 1 else 0)
        // The size goes first so the reader knows how many ints follow. Each Number is written
        // with toInt, so a Double 2.7 comes back as the Int 2, and an empty list writes only a 0.
        dest.writeInt(customState.size)
        customState.forEach { dest.writeInt(it.toInt()) }
        dest.writeInt(if (isClickable) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(resId)
        dest.writeParcelable(payload, flags)
        // A 0 or 1 marker comes before the accessibility block, so the reader knows whether a
        // block follows.
        when (accessibilityInfo) {
            null -> dest.writeInt(0)

            else -> {
                dest.writeInt(1)
                accessibilityInfo?.writeToParcel(dest, flags)
            }
        }
    }

    override fun toString(): String =
        "RowRadioObdeRa(label=$label, sublabel=$sublabel, isChecked=$isChecked, " +
                "customState=$customState, isClickable=$isClickable, isEnabled=$isEnabled, resId=$resId, " +
                "payload=$payload, accessibilityInfo=$accessibilityInfo)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RowRadioStemCell> {

            override fun createFromParcel(parcel: Parcel): RowRadioStemCell =
                RowRadioStemCell(
                    label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    sublabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    isChecked = parcel.readInt() != 0,
                    customState = ArrayList<Number>().apply {
                        // Reads the count, then exactly that many ints. A count of 0 yields an
                        // empty list.
                        repeat(parcel.readInt()) { add(parcel.readInt()) }
                    },
                    isClickable = parcel.readInt() != 0,
                    isEnabled = parcel.readInt() != 0,
                    resId = parcel.readInt(),
                    payload = parcel.readParcelable(RowRadioStemCell::class.java.classLoader),
                    accessibilityInfo = when (parcel.readInt()) {
                        // 0 means writeToParcel wrote no accessibility block, and any other value
                        // means one follows.
                        0 -> null

                        else -> RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                    }
                )

            override fun newArray(size: Int): Array<RowRadioStemCell?> =
                arrayOfNulls(size)
        }
    }
}
