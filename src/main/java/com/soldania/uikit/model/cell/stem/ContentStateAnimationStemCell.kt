/*
 * Models a parcelable row item for a content-state animation: a resource id, a required
 * AnimationRes and optional accessibility info. equals and hashCode are hand-written over all
 * three values. The parcel holds resId, then the animation's own fields, then a 0/1 marker
 * followed by the accessibility info when it is present.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.animation.AnimationRes
import identity.IdDelegates
import app.ui.row.AbstractRowItem
import row.ContentStateAnimationCell

internal class ContentStateAnimationStemCell(
    private val resId: Int,
    override val animationRes: AnimationRes,
    override val accessibilityInfo: RowBasicAccessibilityInfo?
) : AbstractRowItem(), ContentStateAnimationCell, Parcelable {

    /**
     * A nonzero resId feeds the id. Otherwise IdDelegates.byHashCode is used, which ties the id to
     * content through the hashCode defined below.
     */
    override val id by if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.byHashCode()

    /**
     * The indent that the cell interface asks for is the resource id.
     */
    override val indent: Int
        get() = resId

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentStateAnimationStemCell) return false

        if (resId != other.resId) return false
        if (animationRes != other.animationRes) return false
        if (accessibilityInfo != other.accessibilityInfo) return false

        return true
    }

    /**
     * A null accessibilityInfo contributes 0. For example, with resId 0 and a null info, the
     * result is 31 × animationRes.hashCode().
     */
    override fun hashCode(): Int {
        var result = resId.hashCode()
        result = 31 * result + animationRes.hashCode()
        result = 31 * result + (accessibilityInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentStateAnimationObdeRa(resId=$resId, " +
                "animationRes=$animationRes, accessibilityInfo=$accessibilityInfo)"
    }

    /**
     * animationRes is non-null, so it is written inline with no marker. This is why the reader
     * calls AnimationRes.CREATOR unconditionally.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        animationRes.writeToParcel(dest, flags)
        if (accessibilityInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accessibilityInfo.writeToParcel(dest, flags)
        }
    }

    internal class ContentStateAnimationStemCellCreator : Parcelable.Creator<ContentStateAnimationStemCell> {
        /**
         * Reads resId, then the animation, then the accessibility marker, which mirrors the write
         * order exactly.
         */
        override fun createFromParcel(parcel: Parcel): ContentStateAnimationStemCell {
            return ContentStateAnimationStemCell(
                parcel.readInt(),
                AnimationRes.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ContentStateAnimationStemCell?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentStateAnimationStemCell> =
            ContentStateAnimationStemCellCreator()
    }
}
