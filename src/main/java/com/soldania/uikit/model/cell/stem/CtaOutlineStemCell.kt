/*
 * Models a parcelable outline call-to-action row item: text with an optional icon, progress and
 * width flags, custom state numbers, click and enable flags, a resource id, a payload and
 * accessibility info. equals and hashCode cover all ten constructor values. Several of them are
 * private and reach CtaOutlineCell only through indent (resId) and subItems (customState). The
 * parcel holds the values in constructor order, with the list preceded by its size and
 * accessibility info preceded by a 0/1 marker.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import identity.Identifiable
import app.ui.row.AbstractRowItem
import row.CtaOutlineCell

internal class CtaOutlineStemCell(
    override val cta: CharSequence,
    private val iconCta: ImageData?,
    override val isInProgress: Boolean,
    private val isCtaFullWidth: Boolean,
    private val customState: List<Number>,
    override val isClickable: Boolean,
    override val isEnabled: Boolean,
    private val resId: Int,
    override val payload: Parcelable?,
    override val accessibilityInfo: RowBasicAccessibilityInfo?
) : AbstractRowItem(), CtaOutlineCell, Parcelable {

    // The payload's own id wins, then the resource id, then the cta text.
    override val id by when {
        // The is-check smart-casts payload to Identifiable so that fromId can use the payload's
        // own id.
        payload is Identifiable -> IdDelegates.fromId(payload)
        resId != 0 -> IdDelegates.fromPayload(resId)
        else -> IdDelegates.fromPayload(cta)
    }

    /**
     * The interface's indent returns the resource id.
     */
    override val indent: Int
        get() = resId

    /**
     * subItems exposes the custom state list as is.
     */
    override val subItems: List<Number>
        get() = customState

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CtaOutlineStemCell) return false

        if (cta != other.cta) return false
        if (iconCta != other.iconCta) return false
        if (isInProgress != other.isInProgress) return false
        if (isCtaFullWidth != other.isCtaFullWidth) return false
        if (customState != other.customState) return false
        if (isClickable != other.isClickable) return false
        if (isEnabled != other.isEnabled) return false
        if (resId != other.resId) return false
        // Payload equality depends on the payload class's own equals. Without an override, two
        // separately built payloads compare unequal.
        if (payload != other.payload) return false
        if (accessibilityInfo != other.accessibilityInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cta.hashCode()
        result = 31 * result + (iconCta?.hashCode() ?: 0)
        result = 31 * result + isInProgress.hashCode()
        result = 31 * result + isCtaFullWidth.hashCode()
        result = 31 * result + customState.hashCode()
        result = 31 * result + isClickable.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + resId.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (accessibilityInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CtaOutlineObdeRa(cta=$cta, iconCta=$iconCta, isInProgress=$isInProgress, " +
                "isCtaFullWidth=$isCtaFullWidth, customState=$customState, isClickable=$isClickable, " +
                "isEnabled=$isEnabled, resId=$resId, payload=$payload, accessibilityInfo=$accessibilityInfo)"
    }

    /**
     * Write order: cta, iconCta, isInProgress, isCtaFullWidth, list size and elements,
     * isClickable, isEnabled, resId, payload, accessibility marker and data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(cta, dest, flags)
        dest.writeParcelable(iconCta, flags)
        dest.writeInt(if (isInProgress) 1 else 0)
        dest.writeInt(if (isCtaFullWidth) 1 else 0)
        dest.writeInt(customState.size)
        // Each Number is narrowed with toInt, so 4.9 is written as 4.
        for (element in customState) {
            dest.writeInt(element.toInt())
        }
        dest.writeInt(if (isClickable) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(resId)
        dest.writeParcelable(payload, flags)
        if (accessibilityInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accessibilityInfo.writeToParcel(dest, flags)
        }
    }

    internal class CtaOutlineStemCellCreator : Parcelable.Creator<CtaOutlineStemCell> {
        /**
         * The arguments are positional in constructor order, which matches the write order.
         */
        override fun createFromParcel(parcel: Parcel): CtaOutlineStemCell {
            return CtaOutlineStemCell(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readParcelable<ImageData>(CtaOutlineStemCell::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                ArrayList<Number>().apply {
                    // Reads the size, then that many ints. A size of 0 gives an empty list.
                    // Elements come back as Int, so a round-tripped cell equals the original only
                    // when the original list held Int values.
                    repeat(parcel.readInt()) {
                        add(parcel.readInt())
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readParcelable<Parcelable>(CtaOutlineStemCell::class.java.classLoader),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CtaOutlineStemCell?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CtaOutlineStemCell> = CtaOutlineStemCellCreator()
    }
}
