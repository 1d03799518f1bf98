/*
 * Holds a toolbar animation row (a resource id, the animation resource and optional accessibility
 * info) and parcels it by hand. The writer emits resId, then the AnimationRes body, then a 1/0
 * flag followed by the accessibility info when present. The creator reads them back in exactly
 * that order.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import app.ui.row.AbstractRowItem
import app.ui.row.AnimationCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.animation.AnimationRes
import identity.IdDelegates

data class ToolbarAnimationStemCell(
    override val resId: Int,
    override val animationRes: AnimationRes,
    override val accessibilityInfo: RowBasicAccessibilityInfo?,
) : AbstractRowItem(), AnimationCell, Parcelable {
    // Id comes from the resource id when set, else from the class name.
    override val id: String by if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.byClassName()

    class ToolbarAnimationStemCellCreator : Parcelable.Creator<ToolbarAnimationStemCell> {
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) {
                // AnimationRes is read through its own CREATOR with no presence flag. This matches
                // the writer, which always writes it because the field is non-null.
                ToolbarAnimationStemCell(
                    resId = readInt(),
                    animationRes = AnimationRes.CREATOR.createFromParcel(this),
                    accessibilityInfo = if (readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(this)
                )
            }

        override fun newArray(size: Int) = arrayOfNulls<ToolbarAnimationStemCell>(size)
    }
    
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeInt(resId)
            // The animation is written inline without a class name, so the reader must use
            // AnimationRes.CREATOR rather than readParcelable.
            animationRes.writeToParcel(this, flags)
            // A 1 followed by the info, or only 0, lets the creator decide whether to read
            // accessibility info at all.
            if (accessibilityInfo != null) {
                writeInt(1)
                accessibilityInfo.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolbarAnimationStemCell> = ToolbarAnimationStemCellCreator()
    }
}
