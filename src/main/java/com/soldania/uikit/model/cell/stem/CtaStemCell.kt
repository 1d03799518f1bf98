/*
 * Models a parcelable call-to-action row item as a data class, so equals, hashCode and copy cover
 * all fourteen constructor values. The id is chosen from the payload, the resource id or the text.
 * The parcel holds the values in a fixed order, with the custom state list preceded by its size,
 * the CTA type stored as its enum name, and accessibility info preceded by a 0/1 marker. The
 * companion creator reads each value into a local in that same order and then builds the cell by
 * name.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import identity.Identifiable
import app.ui.row.AbstractRowItem
import app.ui.row.CtaCell

data class CtaStemCell(
    override val cta: CharSequence,
    override val isCtaRounded: Boolean = false,
    override val isInProgress: Boolean = false,
    override val isCtaFullWidth: Boolean = true,
    override val customState: List<Int> = emptyList(),
    override val isClickable: Boolean = true,
    override val isEnabled: Boolean = true,
    override val iconCta: ImageData? = null,
    override val ctaType: CtaType = CtaType.PRIMARY,
    override val hasAction: Boolean = false,
    override val useTestTag: Boolean = false,
    override val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : AbstractRowItem(), CtaCell, Parcelable {
    /**
     * CtaCell's indent is the resource id.
     */
    override val indent: Int get() = resId

    // The id comes from an identifiable payload, else from the resource id, else from the CTA text.
    override val id: String by if (payload is Identifiable) IdDelegates.fromId(payload) else if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.fromPayload(
        cta
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CtaStemCell> = object : Parcelable.Creator<CtaStemCell> {
            // Reads into locals in strict write order. The later named arguments do not change the
            // read order, which is fixed by these statements.
            override fun createFromParcel(parcel: Parcel): CtaStemCell {
                val cta = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val isCtaRounded = parcel.readInt() != 0
                val isInProgress = parcel.readInt() != 0
                val isCtaFullWidth = parcel.readInt() != 0
                val customStateLength = parcel.readInt()
                // The list is presized to the count read from the parcel. With a count of 0, the
                // repeat loop runs zero times and the list stays empty.
                val customState = ArrayList<Int>(customStateLength)
                repeat(customStateLength) { customState.add(parcel.readInt()) }
                val isClickable = parcel.readInt() != 0
                val isEnabled = parcel.readInt() != 0
                val iconCta = parcel.readParcelable<ImageData>(CtaStemCell::class.java.classLoader)
                // The type is stored by enum name. Reordering CtaType entries keeps old parcels
                // readable, but renaming or removing an entry makes valueOf throw.
                val ctaType = CtaType.valueOf(parcel.readString()!!)
                val hasAction = parcel.readInt() != 0
                val useTestTag = parcel.readInt() != 0
                val resId = parcel.readInt()
                val payload = parcel.readParcelable<Parcelable>(CtaStemCell::class.java.classLoader)
                // A nonzero marker means RowBasicAccessibilityInfo data follows. A 0 marker leaves
                // the value null.
                val accessibilityInfo = if (parcel.readInt() != 0) {
                    RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                } else null

                return CtaStemCell(
                    cta = cta,
                    isCtaRounded = isCtaRounded,
                    isInProgress = isInProgress,
                    isCtaFullWidth = isCtaFullWidth,
                    customState = customState,
                    isClickable = isClickable,
                    isEnabled = isEnabled,
                    iconCta = iconCta,
                    ctaType = ctaType,
                    hasAction = hasAction,
                    useTestTag = useTestTag,
                    resId = resId,
                    payload = payload,
                    accessibilityInfo = accessibilityInfo
                )
            }

            override fun newArray(size: Int): Array<CtaStemCell?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Write order: cta, three flags, list size and elements, two flags, iconCta, ctaType name,
     * hasAction, useTestTag, resId, payload, accessibility marker and data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(cta, dest, flags)
        dest.writeInt(if (isCtaRounded) 1 else 0)
        dest.writeInt(if (isInProgress) 1 else 0)
        dest.writeInt(if (isCtaFullWidth) 1 else 0)
        dest.writeInt(customState.size)
        customState.forEach { dest.writeInt(it) }
        dest.writeInt(if (isClickable) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeParcelable(iconCta, flags)
        // Writes the name rather than the ordinal, matching valueOf on the read side.
        dest.writeString(ctaType.name)
        dest.writeInt(if (hasAction) 1 else 0)
        dest.writeInt(if (useTestTag) 1 else 0)
        dest.writeInt(resId)
        dest.writeParcelable(payload, flags)

        if (accessibilityInfo != null) {
            dest.writeInt(1)
            accessibilityInfo?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }
}
