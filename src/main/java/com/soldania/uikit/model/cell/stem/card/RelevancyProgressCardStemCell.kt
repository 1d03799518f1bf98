/*
 * Models a relevancy progress card: a label with an optional sublabel, a count of actions to
 * perform against a total, an animation flag, custom state, interaction flags, a resource id and
 * accessibility info. writeToParcel writes these in declaration order, and the anonymous CREATOR
 * reads them back by name in the same order. customState travels as a count followed by ints, and
 * accessibility info sits behind a 1/0 presence flag.
 */
package com.soldania.uikit.model.cell.stem.card

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import cell.RelevancyProgressCell

data class RelevancyProgressCardStemCell(
        override val label: CharSequence,
        override val sublabel: CharSequence? = null,
        override val actionsToPerform: Int,
        override val total: Int,
        override val animated: Boolean = true,
        override val customState: List<Number> = emptyList(),
        override val isClickable: Boolean = true,
        override val isEnabled: Boolean = true,
        override val resId: Int = 0,
        override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), RelevancyProgressCell, Parcelable {

    // Id is derived from the resource id when one is set, otherwise from the label.
    override val id: String by if (resId != 0) {
        IdDelegates.fromPayload(resId)
    } else {
        IdDelegates.fromPayload(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // apply on dest sends the bare writeInt calls to dest. TextUtils.writeToParcel is static
        // and takes dest explicitly.
        dest.apply {
            TextUtils.writeToParcel(label, dest, flags)
            TextUtils.writeToParcel(sublabel, dest, flags)
            writeInt(actionsToPerform)
            writeInt(total)
            writeInt(if (animated) 1 else 0)
            writeInt(customState.size)
            // toInt narrows each Number, so a Double 3.9 is stored as 3, and the reader returns
            // Int values.
            customState.forEach { writeInt(it.toInt()) }
            writeInt(if (isClickable) 1 else 0)
            writeInt(if (isEnabled) 1 else 0)
            writeInt(resId)
            // A 1 followed by the info, or only 0, tells the reader whether to parse accessibility
            // info.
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
        val CREATOR: Parcelable.Creator<RelevancyProgressCardStemCell> = object : Parcelable.Creator<RelevancyProgressCardStemCell> {

            override fun createFromParcel(parcel: Parcel): RelevancyProgressCardStemCell {
                // Kotlin evaluates named arguments in the order they are written, and that order
                // is also the parcel order here. Reordering these lines would change the read
                // sequence even though the names still match.
                return RelevancyProgressCardStemCell(
                        label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        sublabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        actionsToPerform = parcel.readInt(),
                        total = parcel.readInt(),
                        animated = parcel.readInt() != 0,
                        customState = parcel.readInt().let { count ->
                            ArrayList<Int>(count)
                                    .apply { for (i in 0 until count) { add(parcel.readInt()) } }
                        },
                        isClickable = parcel.readInt() != 0,
                        isEnabled = parcel.readInt() != 0,
                        resId = parcel.readInt(),
                        accessibilityInfo = if (parcel.readInt() != 0) {
                            // Runs only when the writer's flag was 1.
                            RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        }
                )
            }

            override fun newArray(size: Int): Array<RelevancyProgressCardStemCell?> {
                return arrayOfNulls(size)
            }

        }

    }

}
