/*
 * Models one swipe action: its text, its icon, a background color int, an action type and optional
 * accessibility info, keyed by a resource id. As a data class, equals, hashCode and copy come from
 * these six properties. writeToParcel and the CREATOR companion share one field order, and the
 * reader relies on both the icon and the type being non-null.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import app.ui.row.SwipeActionItem
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.cell.SwipeActionType
import identity.IdDelegates

data class SwipeActionStemCell(
    override val resId: Int,
    override val actionText: CharSequence,
    override val actionIcon: ImageData,
    override val backgroundColor: Int,
    override val actionType: SwipeActionType,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), SwipeActionItem, Parcelable {

    // Id comes from the resource id when set, otherwise from the hash code.
    override val id: String by if (resId != 0) {
        IdDelegates.fromPayload(resId)
    } else {
        IdDelegates.byHashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is resId, text, icon, color, type name, then the flagged info, and
        // createFromParcel reads in exactly this order.
        parcel.writeInt(resId)
        TextUtils.writeToParcel(actionText, parcel, flags)
        // actionIcon is non-null in the constructor, so the reader's !! expects an icon to always
        // have been written here.
        parcel.writeParcelable(actionIcon, flags)
        parcel.writeInt(backgroundColor)
        // The type is stored by constant name, and SwipeActionType.valueOf on the reading side
        // throws IllegalArgumentException for an unknown name.
        parcel.writeString(actionType.name)
        // 0 alone marks null info. 1 is followed by the info's fields, matching the reader's
        // check.
        accessibilityInfo.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SwipeActionStemCell> {
        override fun createFromParcel(parcel: Parcel): SwipeActionStemCell {
            // Named arguments are evaluated top to bottom, which keeps each read lined up with the
            // matching write.
            return SwipeActionStemCell(
                resId = parcel.readInt(),
                actionText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                actionIcon = parcel.readParcelable<ImageData>(SwipeActionStemCell::class.java.classLoader)!!,
                backgroundColor = parcel.readInt(),
                actionType = SwipeActionType.valueOf(parcel.readString()!!),
                accessibilityInfo = parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SwipeActionStemCell?> {
            return arrayOfNulls(size)
        }
    }
}
