/*
 * Models a parcelable content-state row item: an optional animation, a message text, a
 * call-to-action text with an optional icon, click and enable flags, accessibility info, and a
 * full-height flag. equals and hashCode cover all nine constructor values, including the private
 * iconCta. writeToParcel and the nested creator share one fixed order, in which the two nullable
 * custom-parcelable fields each carry a 0/1 marker.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.animation.AnimationRes
import identity.IdDelegates
import app.ui.row.AbstractRowItem
import row.ContentStateCell

/**
 * resId has a default but animationRes, which follows it, does not. A caller that wants to skip
 * resId must therefore pass the later values by name.
 */
internal class ContentStateStemCell(
    private val resId: Int = 0,
    override val animationRes: AnimationRes?,
    override val text: CharSequence,
    override val cta: CharSequence,
    private val iconCta: ImageData? = null,
    override val isClickable: Boolean = true,
    override val isEnabled: Boolean = true,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
    override val takeFullHeight: Boolean = true
) : AbstractRowItem(), ContentStateCell, Parcelable {

    /**
     * The id comes from resId when it is nonzero, and from IdDelegates.byHashCode otherwise.
     */
    override val id by if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.byHashCode()

    /**
     * The interface's indent is the resource id.
     */
    override val indent: Int
        get() = resId

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentStateStemCell) return false

        if (resId != other.resId) return false
        if (animationRes != other.animationRes) return false
        if (text != other.text) return false
        if (cta != other.cta) return false
        if (iconCta != other.iconCta) return false
        if (isClickable != other.isClickable) return false
        if (isEnabled != other.isEnabled) return false
        if (accessibilityInfo != other.accessibilityInfo) return false
        if (takeFullHeight != other.takeFullHeight) return false

        return true
    }

    /**
     * Nullable fields add 0 when they are null. The fold order matches the equals order, but only
     * consistency with equals matters.
     */
    override fun hashCode(): Int {
        var result = resId.hashCode()
        result = 31 * result + (animationRes?.hashCode() ?: 0)
        result = 31 * result + text.hashCode()
        result = 31 * result + cta.hashCode()
        result = 31 * result + (iconCta?.hashCode() ?: 0)
        result = 31 * result + isClickable.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + (accessibilityInfo?.hashCode() ?: 0)
        result = 31 * result + takeFullHeight.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContentStateObdeRa(resId=$resId, animationRes=$animationRes, text=$text, cta=$cta, " +
                "iconCta=$iconCta, isClickable=$isClickable, isEnabled=$isEnabled, " +
                "accessibilityInfo=$accessibilityInfo, takeFullHeight=$takeFullHeight)"
    }

    /**
     * Write order: resId, animation marker and data, text, cta, iconCta, isClickable, isEnabled,
     * accessibility marker and data, takeFullHeight. Any change here must also be made in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        // AnimationRes is written through its own writeToParcel, which has no null encoding of its
        // own, so a 0/1 marker is written first.
        if (animationRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            animationRes.writeToParcel(dest, flags)
        }
        TextUtils.writeToParcel(text, dest, flags)
        TextUtils.writeToParcel(cta, dest, flags)
        // writeParcelable encodes null itself, so iconCta needs no marker, and readParcelable
        // returns null for it.
        dest.writeParcelable(iconCta, flags)
        dest.writeInt(if (isClickable) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        if (accessibilityInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accessibilityInfo.writeToParcel(dest, flags)
        }
        dest.writeInt(if (takeFullHeight) 1 else 0)
    }

    internal class ContentStateStemCellCreator : Parcelable.Creator<ContentStateStemCell> {
        /**
         * The positional arguments line up with the constructor order, which is also the write
         * order. Each readInt() != 0 turns the 1/0 encoding back into a Boolean.
         */
        override fun createFromParcel(parcel: Parcel): ContentStateStemCell {
            return ContentStateStemCell(
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    AnimationRes.CREATOR.createFromParcel(parcel)
                },
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readParcelable<ImageData>(ContentStateStemCell::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ContentStateStemCell?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentStateStemCell> = ContentStateStemCellCreator()
    }
}
