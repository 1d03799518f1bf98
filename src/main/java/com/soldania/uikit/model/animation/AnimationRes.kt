/*
 * Carries an animation resource id and a loop flag through a Parcel, writing both as ints and
 * reading them back in the same order.
 */
package com.soldania.uikit.model.animation

import android.os.Parcel
import android.os.Parcelable

data class AnimationRes(
    val res: Int,
    val loop: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(res)
        // The Boolean is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if (loop) 1 else 0)
    }

    @Suppress("DEPRECATION")
    companion object CREATOR : Parcelable.Creator<AnimationRes> {
        override fun createFromParcel(parcel: Parcel): AnimationRes {
            // The arguments are evaluated left to right, so res is read before loop, matching the
            // write order.
            return AnimationRes(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AnimationRes?> {
            return arrayOfNulls(size)
        }
    }
}
