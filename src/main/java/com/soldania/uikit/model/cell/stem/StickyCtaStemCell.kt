/*
 * Models a sticky call-to-action cell as a data class. It holds the CTA text, an optional icon,
 * progress, width, anchoring, enabled and test-tag flags, a CTA type, custom state ints, a
 * resource id, a payload and optional accessibility info. The data class generates equals,
 * hashCode and copy from those thirteen properties. writeToParcel and the CREATOR companion
 * serialize them in one fixed order, and neither side can change without the other.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import app.ui.row.StickyCtaCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import identity.Identifiable

data class StickyCtaStemCell(
    override val cta: CharSequence,
    override val iconCta: ImageData? = null,
    override val isInProgress: Boolean = false,
    override val isCtaFullWidth: Boolean = true,
    override val customState: List<Int> = emptyList(),
    override val isClickable: Boolean = true,
    override val ctaType: CtaType = CtaType.PRIMARY,
    override val isAnchoredState: Boolean = true,
    override val isEnabled: Boolean = true,
    override val useTestTag: Boolean = false,
    override val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : AbstractRowItem(), StickyCtaCell, Parcelable {

    // The CTA's id is its indent, by which a page's click handler tells it apart.
    override val indent: Int get() = resId

    // Id comes from an Identifiable payload, otherwise from the resource id, otherwise from the CTA text.
    override val id: String by if (payload is Identifiable) {
        IdDelegates.fromId(payload)
    } else if (resId != 0) {
        IdDelegates.fromPayload(resId)
    } else {
        IdDelegates.fromPayload(cta)
    }

    /**
     * The write order is text, icon, two flags, list size and elements, clickable, type name,
     * three flags, resId, payload, then the flagged info. createFromParcel mirrors it one for one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(cta, parcel, flags)
        parcel.writeParcelable(iconCta, flags)
        parcel.writeInt(if (isInProgress) 1 else 0)
        parcel.writeInt(if (isCtaFullWidth) 1 else 0)
        parcel.writeInt(customState.size)
        customState.forEach { parcel.writeInt(it) }
        parcel.writeInt(if (isClickable) 1 else 0)
        // The enum is stored by constant name. The reader's CtaType.valueOf throws
        // IllegalArgumentException for a name with no matching constant, and the !! fails if the
        // string reads back null.
        parcel.writeString(ctaType.name)
        parcel.writeInt(if (isAnchoredState) 1 else 0)
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeInt(if (useTestTag) 1 else 0)
        parcel.writeInt(resId)
        parcel.writeParcelable(payload, flags)
        // 0 marks absent info. 1 is followed by the info's own fields.
        if (accessibilityInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            accessibilityInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR makes Kotlin emit a static CREATOR field, which is where
     * the Parcelable machinery finds the creator.
     */
    companion object CREATOR : Parcelable.Creator<StickyCtaStemCell> {
        override fun createFromParcel(parcel: Parcel): StickyCtaStemCell {
            // Named arguments are evaluated in the order written, so listing them in write order
            // is what keeps every read aligned.
            return StickyCtaStemCell(
                cta = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                iconCta = parcel.readParcelable(StickyCtaStemCell::class.java.classLoader),
                isInProgress = parcel.readInt() != 0,
                isCtaFullWidth = parcel.readInt() != 0,
                customState = mutableListOf<Int>().apply {
                    // repeat runs once per stored count, so a count of 0 yields an empty list.
                    repeat(parcel.readInt()) {
                        add(parcel.readInt())
                    }
                },
                isClickable = parcel.readInt() != 0,
                ctaType = CtaType.valueOf(parcel.readString()!!),
                isAnchoredState = parcel.readInt() != 0,
                isEnabled = parcel.readInt() != 0,
                useTestTag = parcel.readInt() != 0,
                resId = parcel.readInt(),
                payload = parcel.readParcelable<Parcelable>(StickyCtaStemCell::class.java.classLoader),
                accessibilityInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<StickyCtaStemCell?> {
            return arrayOfNulls(size)
        }
    }
}
