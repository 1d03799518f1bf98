/*
 * Models a success-indicator cell with an optional animation, an optional icon resource and an
 * optional tint. It parcels each of them with its own null handling. As a data class, equals and
 * hashCode come from those three fields.
 */
package com.soldania.uikit.model.cell.stem

import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import app.ui.row.AbstractRowItem
import app.ui.row.IconItem
import com.soldania.uikit.model.animation.AnimationRes
import identity.IdDelegates

data class SuccessIndicatorStemCell(
    override val animationRes: AnimationRes?,
    override val icon: Int?,
    override val iconTint: ColorStateList?
) : AbstractRowItem(), IconItem, Parcelable {

    /**
     * The id does not depend on any field. It always comes from byClassName().
     */
    override val id: String by IdDelegates.byClassName()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The animation is preceded by a presence flag: 1 and then its own fields when present,
        // only 0 when null.
        animationRes?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // A separate flag lets an icon value of 0 survive the round trip. For example, null writes
        // only 0, while 5 writes 1 and then 5.
        icon?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // ColorStateList is itself Parcelable, so writeParcelable handles both the tint and a null
        // tint.
        parcel.writeParcelable(iconTint, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuccessIndicatorStemCell> {
        override fun createFromParcel(parcel: Parcel): SuccessIndicatorStemCell {
            // takeIf turns a 0 flag into null, which skips the following read. The reads run in
            // the same order as the writes: animation, icon, tint.
            return SuccessIndicatorStemCell(
                animationRes = parcel.readInt().takeIf { it != 0 }
                    ?.let { AnimationRes.CREATOR.createFromParcel(parcel) },
                icon = parcel.readInt().takeIf { it != 0 }
                    ?.let { parcel.readInt() },
                iconTint = parcel.readParcelable(SuccessIndicatorStemCell::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SuccessIndicatorStemCell?> {
            return arrayOfNulls(size)
        }
    }
}
