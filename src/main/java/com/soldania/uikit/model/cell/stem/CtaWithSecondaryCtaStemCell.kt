/*
 * Models a parcelable row item with a primary and a secondary call-to-action as a data class, so
 * equals, hashCode and copy cover all eighteen constructor values. Each action has its own text,
 * enabled flag, icon, CtaType and visibility flag. The id comes from an Identifiable payload, else
 * from a nonzero resId, else from the primary text. writeToParcel and the companion creator share
 * one fixed order, which stores enum values by name, the custom state list after its size, and
 * accessibility info after a 0/1 marker.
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
import row.CtaWithSecondaryCtaCell

data class CtaWithSecondaryCtaStemCell(
    override val cta: CharSequence,
    override val secondaryCta: CharSequence,
    override val isCtaRounded: Boolean = false,
    override val isInProgress: Boolean = false,
    override val isCtaFullWidth: Boolean = true,
    override val customState: List<Int> = emptyList(),
    override val isClickable: Boolean = true,
    override val isEnabled: Boolean = true,
    override val isSecondaryEnabled:  Boolean = true,
    override val iconCta: ImageData? = null,
    override val iconSecondary: ImageData? = null,
    override val ctaType: CtaType = CtaType.PRIMARY,
    override val ctaSecondaryType: CtaType = CtaType.SECONDARY,
    override val isCtaVisible: Boolean = true,
    override val isSecondaryCtaVisible: Boolean = true,
    override val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : AbstractRowItem(), CtaWithSecondaryCtaCell, Parcelable {
    // The id comes from an identifiable payload, else from the resource id, else from the CTA text.
    override val id: String by if (payload is Identifiable) {
        // payload is smart-cast to Identifiable, so its own id is used.
        IdDelegates.fromId(payload)
    } else {
        // Only the primary cta text is used for the id, so two cells with the same primary text
        // and resId 0 get the same id even when their secondary texts differ.
        if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.fromPayload(cta)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CtaWithSecondaryCtaStemCell> = object : Parcelable.Creator<CtaWithSecondaryCtaStemCell> {
            override fun createFromParcel(parcel: Parcel): CtaWithSecondaryCtaStemCell {
                // The same CharSequence creator reads both texts, primary first, which matches the
                // write order.
                val creator = TextUtils.CHAR_SEQUENCE_CREATOR
                val cta = creator.createFromParcel(parcel)
                val secondaryCta = creator.createFromParcel(parcel)
                val isCtaRounded = parcel.readInt() != 0
                val isInProgress = parcel.readInt() != 0
                val isCtaFullWidth = parcel.readInt() != 0
                // The size comes first, then that many ints. For example, the ints 2, 5, 9 give
                // [5, 9].
                val customStateLength = parcel.readInt()
                val customState = ArrayList<Int>(customStateLength)
                repeat(customStateLength) { customState.add(parcel.readInt()) }
                val isClickable = parcel.readInt() != 0
                val isEnabled = parcel.readInt() != 0
                // The secondary enabled flag is read after isEnabled, which is where writeToParcel
                // puts it.
                val isSecondaryEnabled = parcel.readInt() != 0
                val iconCta = parcel.readParcelable<ImageData>(CtaWithSecondaryCtaStemCell::class.java.classLoader)
                val iconSecondary = parcel.readParcelable<ImageData>(CtaWithSecondaryCtaStemCell::class.java.classLoader)
                // Both types are restored from their names, primary then secondary. An unknown
                // name makes valueOf throw IllegalArgumentException.
                val ctaType = CtaType.valueOf(parcel.readString()!!)
                val ctaSecondaryType = CtaType.valueOf(parcel.readString()!!)
                val isCtaVisible = parcel.readInt() != 0
                val isSecondaryCtaVisible = parcel.readInt() != 0
                val resId = parcel.readInt()
                val payload = parcel.readParcelable<Parcelable>(CtaWithSecondaryCtaStemCell::class.java.classLoader)
                val accessibilityInfo = if (parcel.readInt() != 0) {
                    RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                } else null

                // Named arguments pin each local to the matching parameter, so the order of
                // construction does not matter here. Only the read order above must match the
                // writer.
                return CtaWithSecondaryCtaStemCell(
                    cta = cta,
                    secondaryCta = secondaryCta,
                    isCtaRounded = isCtaRounded,
                    isInProgress = isInProgress,
                    isCtaFullWidth = isCtaFullWidth,
                    customState = customState,
                    isClickable = isClickable,
                    isEnabled = isEnabled,
                    isSecondaryEnabled = isSecondaryEnabled,
                    iconCta = iconCta,
                    iconSecondary = iconSecondary,
                    ctaType = ctaType,
                    ctaSecondaryType = ctaSecondaryType,
                    isCtaVisible = isCtaVisible,
                    isSecondaryCtaVisible = isSecondaryCtaVisible,
                    resId = resId,
                    payload = payload,
                    accessibilityInfo = accessibilityInfo
                )
            }

            override fun newArray(size: Int): Array<CtaWithSecondaryCtaStemCell?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Write order: both texts, isCtaRounded, isInProgress, isCtaFullWidth, list size and elements,
     * the three enabled/clickable flags, both icons, both type names, both visibility flags,
     * resId, payload, accessibility marker and data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(cta, dest, flags)
        TextUtils.writeToParcel(secondaryCta, dest, flags)
        dest.writeInt(if (isCtaRounded) 1 else 0)
        dest.writeInt(if (isInProgress) 1 else 0)
        dest.writeInt(if (isCtaFullWidth) 1 else 0)
        dest.writeInt(customState.size)
        customState.forEach { dest.writeInt(it) }
        dest.writeInt(if (isClickable) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        // Booleans are encoded as 1 or 0, and the reader turns them back with != 0.
        dest.writeInt(if (isSecondaryEnabled) 1 else 0)
        dest.writeParcelable(iconCta, flags)
        dest.writeParcelable(iconSecondary, flags)
        dest.writeString(ctaType.name)
        dest.writeString(ctaSecondaryType.name)
        dest.writeInt(if (isCtaVisible) 1 else 0)
        dest.writeInt(if (isSecondaryCtaVisible) 1 else 0)
        dest.writeInt(resId)
        dest.writeParcelable(payload, flags)

        // The 1/0 marker tells createFromParcel whether RowBasicAccessibilityInfo data follows.
        if (accessibilityInfo != null) {
            dest.writeInt(1)
            accessibilityInfo?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }
}
