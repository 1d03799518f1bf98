/*
 * Describes a single checkbox row with a label, an optional sublabel, a checked state, custom
 * state numbers, clickable and enabled flags, a resource id, an optional payload and accessibility
 * info. Its id comes from the first of payload, resId or label. writeToParcel and createFromParcel
 * share one field sequence, with a count prefix for customState and a presence flag for the
 * accessibility info.
 */
package com.soldania.uikit.model.cell.stem.row

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import cell.CheckboxCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import identity.Identifiable

data class RowCheckboxStemCell(
    override val label: CharSequence,
    override val sublabel: CharSequence? = null,
    override val isChecked: Boolean,
    override val customState: List<Number> = emptyList(),
    override val isClickable: Boolean = true,
    override val isEnabled: Boolean = true,
    override val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), CheckboxCell, Parcelable {

    override val indent: Int get() = resId

    // The id comes from an identifiable payload, else from the resource id, else from the label.
    override val id: String by when {
        payload is Identifiable -> IdDelegates.fromId(payload)

        resId != 0 -> IdDelegates.fromPayload(resId)

        else -> IdDelegates.fromPayload(label)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(label, dest, flags)
        TextUtils.writeToParcel(sublabel, dest, flags)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(customState.size)
        // Each Number is written with toInt, so the list is read back as Ints: a stored 2.7
        // returns as 2.
        customState.forEach { dest.writeInt(it.toInt()) }
        dest.writeInt(if (isClickable) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(resId)
        dest.writeParcelable(payload, flags)
        // A null accessibilityInfo writes only 0. Otherwise 1 is followed by its fields written
        // inline, which the reader restores with RowBasicAccessibilityInfo.CREATOR.
        when (accessibilityInfo) {
            null -> dest.writeInt(0)

            else -> {
                dest.writeInt(1)
                accessibilityInfo?.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * This explicit toString replaces the data class version and prints the same nine properties.
     */
    override fun toString(): String =
        "RowCheckboxObdeRa(label=$label, sublabel=$sublabel, isChecked=$isChecked, " +
                "customState=$customState, isClickable=$isClickable, isEnabled=$isEnabled, resId=$resId, " +
                "payload=$payload, accessibilityInfo=$accessibilityInfo)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RowCheckboxStemCell> {

            // Named arguments are evaluated in the order they appear here, which matches the write
            // order, so the reads stay aligned.
            override fun createFromParcel(parcel: Parcel): RowCheckboxStemCell =
                RowCheckboxStemCell(
                    label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    sublabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    isChecked = parcel.readInt() != 0,
                    customState = ArrayList<Number>().apply {
                        // repeat reads the count once, and then that many ints are added.
                        repeat(parcel.readInt()) { add(parcel.readInt()) }
                    },
                    isClickable = parcel.readInt() != 0,
                    isEnabled = parcel.readInt() != 0,
                    resId = parcel.readInt(),
                    payload = parcel.readParcelable(RowCheckboxStemCell::class.java.classLoader),
                    accessibilityInfo = when (parcel.readInt()) {
                        // Zero means no info was written; any other flag value leads to reading
                        // the inline fields.
                        0 -> null

                        else -> RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                    }
                )

            override fun newArray(size: Int): Array<RowCheckboxStemCell?> =
                arrayOfNulls(size)
        }
    }
}
